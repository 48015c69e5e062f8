/*
 * Upload reply holding a result string and a msg string, readable only through getters.
 */
package com.renritix.sunboyparents.homework.kindergarten.bean;

/**
 * 作业图片上传结果：fileuploadServlet，msg 为保存后的图片路径
 */
public class SubmitHomeworkKindBean {

    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
