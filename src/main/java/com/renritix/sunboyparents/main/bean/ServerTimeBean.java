/*
 * Holds two independent String values, serviceTimeStr and serviceTimeStr1, each null until its
 * setter runs; the getters return them unchanged, with no parsing or formatting.
 */
package com.renritix.sunboyparents.main.bean;

public class ServerTimeBean {
    private String serviceTimeStr;
    private String serviceTimeStr1;

    public String getServiceTimeStr1() {
        return serviceTimeStr1;
    }

    public void setServiceTimeStr1(String serviceTimeStr1) {
        this.serviceTimeStr1 = serviceTimeStr1;
    }

    public String getServiceTimeStr() {
        return serviceTimeStr;
    }

    public void setServiceTimeStr(String serviceTimeStr) {
        this.serviceTimeStr = serviceTimeStr;
    }

}
