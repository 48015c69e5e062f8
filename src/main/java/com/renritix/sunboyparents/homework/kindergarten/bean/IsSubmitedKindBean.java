/*
 * Reply with a result string and an int count, read through getters only.
 */
package com.renritix.sunboyparents.homework.kindergarten.bean;

/**
 * 家长是否已提交该作业：IsSubmitJob.action，counts 为已提交次数
 */
public class IsSubmitedKindBean {

    private String result;
    private int counts;

    public String getResult() {
        return result;
    }

    public int getCounts() {
        return counts;
    }
}
