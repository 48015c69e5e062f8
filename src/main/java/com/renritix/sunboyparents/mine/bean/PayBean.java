package com.renritix.sunboyparents.mine.bean;

/**
 * An order the backend opened for a payment: {"result":"success","pay":"<charge JSON for the payment service>"}.
 */
public class PayBean {
    private String result;
    private String pay;

    public String getResult() {
        return result;
    }

    public String getPay() {
        return pay;
    }
}
