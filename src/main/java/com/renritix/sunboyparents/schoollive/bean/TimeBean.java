/*
 * Holds only `msg`, with no `result` field, unlike the other time beans.
 */
package com.renritix.sunboyparents.schoollive.bean;

/**
 * 某一天的直播开放时间（文本，每段一行）
 */
public class TimeBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
