package com.renritix.sunboyparents.schoollive.bean;

/**
 * 试看标记：getMark 的 msg 为 "0" 时今天还可试看；updateMark 的 msg 是可试看的秒数
 */
public class MarkResultBean {

    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
