package com.renritix.sunboyparents.mine.bean;

/**
 * Reply of the primary backend's updates: {"success":true,"code":"0","message":"success"}.
 */
public class ResultBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
