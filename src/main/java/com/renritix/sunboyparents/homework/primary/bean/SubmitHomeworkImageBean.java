/*
 * Carries the outcome of one image upload together with the local image position it was made for.
 */
package com.renritix.sunboyparents.homework.primary.bean;

/**
 * 单张作业图片上传的结果：fileuploadOne.do，result 为图片地址；indexPage 是本地的图片序号
 */
public class SubmitHomeworkImageBean {

    private boolean success;
    private String result;
    /**
     * Not part of the reply: it stays 0 until the caller sets it through setIndexPage.
     */
    private int indexPage;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResult() {
        return result;
    }

    public int getIndexPage() {
        return indexPage;
    }

    public void setIndexPage(int indexPage) {
        this.indexPage = indexPage;
    }
}
