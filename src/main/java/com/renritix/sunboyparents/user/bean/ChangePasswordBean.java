package com.renritix.sunboyparents.user.bean;

/**
 * updatePassword.do 的回复：code 为 "0" 时密码已改
 */
public class ChangePasswordBean {

    private String code;

    public String getCode() {
        return code;
    }
}
