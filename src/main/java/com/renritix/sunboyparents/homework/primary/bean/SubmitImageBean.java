/*
 * One grid tile: the add tile when addButton is true, or else an image string given to Glide, with
 * a flag for whether its upload succeeded; both flags default to false.
 */
package com.renritix.sunboyparents.homework.primary.bean;

/**
 * 描述：提交小学部作业图片实体类
 */

public class SubmitImageBean {

    private boolean addButton;
    private String image;
    private boolean upSuccess;

    public boolean isAddButton() {
        return addButton;
    }

    public void setAddButton(boolean addButton) {
        this.addButton = addButton;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isUpSuccess() {
        return upSuccess;
    }

    public void setUpSuccess(boolean upSuccess) {
        this.upSuccess = upSuccess;
    }
}
