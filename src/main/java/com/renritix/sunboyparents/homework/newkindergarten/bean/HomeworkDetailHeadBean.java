/*
 * Client-side model for one page of the detail header, filled through setters rather than parsed
 * from a reply. sign selects how the page is shown, and only video pages need videoPath.
 */
package com.renritix.sunboyparents.homework.newkindergarten.bean;

/**
 * 作业详情头部 ViewPager 的一页：sign 1 = 图片，2 = 视频（path 为封面，videoPath 为视频地址）
 */
public class HomeworkDetailHeadBean {

    private int sign;
    private String path;
    private String videoPath;

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
