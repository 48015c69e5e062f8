/*
 * Reply whose success is a string while msg is a boolean, read through isMsg.
 */
package com.renritix.sunboyparents.homework.newkindergarten.bean;

/**
 * 作业能否提交：ajaxJob_checkSubmit，msg 为 false 时作业已失效
 */
public class JobSubmitStateBean {

    private String success;
    private boolean msg;

    public String getSuccess() {
        return success;
    }

    public boolean isMsg() {
        return msg;
    }
}
