/*
 * Carries two independent strings, serviceTimeStr and serviceTimeStr1, through plain getters and
 * setters. Nothing here parses, checks or relates them, so both stay null until set.
 */
package com.renritix.sunboyparents.schoollive.bean;

public class CurTimeBean {

    private String serviceTimeStr;
    private String serviceTimeStr1;

    public String getServiceTimeStr() {
        return serviceTimeStr;
    }

    public void setServiceTimeStr(String serviceTimeStr) {
        this.serviceTimeStr = serviceTimeStr;
    }

    public String getServiceTimeStr1() {
        return serviceTimeStr1;
    }

    public void setServiceTimeStr1(String serviceTimeStr1) {
        this.serviceTimeStr1 = serviceTimeStr1;
    }
}
