package com.renritix.sunboyparents.mine.bean;

/**
 * Reply of openService paid by a channel: {"payments":{"result":"success","pay":"<charge JSON>"}}.
 */
public class OpenVipBean {
    private PayBean payments;

    public PayBean getPayments() {
        return payments;
    }
}
