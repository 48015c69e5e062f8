/*
 * Describes one cell of the homework submit grid: an image path or URL plus flags marking it as
 * uploaded, as a video cover, or as the add entry.
 */
package com.renritix.sunboyparents.homework.newkindergarten.bean;

public class SubmitImageBean {


    private String image;
    /**
     * All flags start false, so a new bean is an unuploaded plain image until a setter changes
     * that.
     */
    private boolean upSuccess;
    private boolean addButton;
    private boolean video;

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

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
