package com.renritix.sunboyparents.mine.bean;

/**
 * The payment of an openService order paid from the balance: {"id","payment_no","user"}.
 */
public class OpenVipWithBalanceBean {
    private String id;
    private String payment_no;
    private String user;

    public String getId() {
        return id;
    }

    public String getPayment_no() {
        return payment_no;
    }

    public String getUser() {
        return user;
    }
}
