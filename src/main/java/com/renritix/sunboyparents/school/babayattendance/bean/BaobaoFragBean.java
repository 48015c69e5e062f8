/*
 * Holds an attendance payload in which every value is a string, the two counts included, and times
 * and images arrive as plain string lists. Getters and setters pass values through unchanged, and
 * toString prints every field for logging.
 */
package com.renritix.sunboyparents.school.babayattendance.bean;

import java.util.List;

public class BaobaoFragBean {

    private String result;
    /**
     * The counts are strings here, so a caller must parse them before doing arithmetic; null means
     * never set.
     */
    private String notWorkCount;
    private String workCount;
    private List<String> shuttleImg;
    private List<String> workTime;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getNotWorkCount() {
        return notWorkCount;
    }

    public void setNotWorkCount(String notWorkCount) {
        this.notWorkCount = notWorkCount;
    }

    public String getWorkCount() {
        return workCount;
    }

    public void setWorkCount(String workCount) {
        this.workCount = workCount;
    }

    public List<String> getShuttleImg() {
        return shuttleImg;
    }

    public void setShuttleImg(List<String> shuttleImg) {
        this.shuttleImg = shuttleImg;
    }

    public List<String> getWorkTime() {
        return workTime;
    }

    public void setWorkTime(List<String> workTime) {
        this.workTime = workTime;
    }

    /**
     * Only result is wrapped in quotes, and a null field prints as the word null.
     */
    @Override
    public String toString() {
        return "BaobaoFragBean{" +
                "result='" + result + '\'' +
                ", notWorkCount=" + notWorkCount +
                ", workCount=" + workCount +
                ", shuttleImg=" + shuttleImg +
                ", workTime=" + workTime +
                '}';
    }
}
