/*
 * Holds the charge fields read after opening a paid-service order: the charge id, merchant order
 * number and user id, plus the payment channel nested in charge_essentials. The field names keep
 * the reply's underscored keys, and the charge's other keys have no field here.
 */
package com.renritix.sunboyparents.mine.bean;

/**
 * The charge of an openService order: {"id","merchant_order_no","uid","charge_essentials":{"channel"}, …}.
 */
public class OpenVipPayBean {
    private String id;
    private String merchant_order_no;
    private String uid;
    private ChargeEssentialsBean charge_essentials;

    public String getId() {
        return id;
    }

    public String getMerchant_order_no() {
        return merchant_order_no;
    }

    public String getUid() {
        return uid;
    }

    public ChargeEssentialsBean getCharge_essentials() {
        return charge_essentials;
    }

    public static class ChargeEssentialsBean {
        private String channel;

        public String getChannel() {
            return channel;
        }
    }
}
