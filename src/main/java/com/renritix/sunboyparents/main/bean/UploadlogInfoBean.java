package com.renritix.sunboyparents.main.bean;

/**
 * loginJournal.do 的回复：code 为 "0" 时登录日志已记下
 */
public class UploadlogInfoBean {

    private String code;

    public String getCode() {
        return code;
    }
}
