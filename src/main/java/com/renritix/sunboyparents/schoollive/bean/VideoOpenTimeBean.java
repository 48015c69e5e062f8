/*
 * Keeps `result` and `msg` unparsed. Splitting `msg` into lines is left to the caller.
 */
package com.renritix.sunboyparents.schoollive.bean;

/**
 * 某一天的视频开放时间：msg 每段一行，以换行结尾
 */
public class VideoOpenTimeBean {

    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
