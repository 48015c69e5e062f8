/*
 * Holds a parsed homework detail response: a success string plus a list of ResultBean entries,
 * each describing one submission with its text, image, video, voice and child details. All values
 * are plain Strings or string lists with no checks, so empty, null or malformed values pass
 * through unchanged to whoever reads them.
 */
package com.renritix.sunboyparents.homework.newkindergarten.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeworkDetailBean {
    /**
     * Kept as text rather than a boolean; what it means is left to the reader.
     */
    private String success;
    private List<ResultBean> result;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One submission record; every field stays null until set.
     */
    public static class ResultBean {

        private String subJobImag;
        private String babyHeadImg;
        private String subVideoCover;
        private String subqiniuUrl;
        private String subJobContent;
        private String childName;
        private String subJobVideo;
        /**
         * A count held as a String; nothing here checks that it is numeric.
         */
        private String redFlowerNum;
        private String subJobVoice;//音频
        /**
         * Its accessors are named getVoiceTime and setVoiceTime. Anything keyed by field name sees
         * subVoiceTime, while property-style code sees voiceTime.
         */
        private String subVoiceTime;
        private String subTime;
        private String content;
        /**
         * The getter hands back this same ArrayList instance, so callers that edit it change this
         * bean.
         */
        private ArrayList<String> jobImageList;

        public ArrayList<String> getJobImageList() {
            return jobImageList;
        }

        public void setJobImageList(ArrayList<String> jobImageList) {
            this.jobImageList = jobImageList;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSubJobImag() {
            return subJobImag;
        }

        public void setSubJobImag(String subJobImag) {
            this.subJobImag = subJobImag;
        }


        public String getBabyHeadImg() {
            return babyHeadImg;
        }

        public void setBabyHeadImg(String babyHeadImg) {
            this.babyHeadImg = babyHeadImg;
        }

        public String getSubVideoCover() {
            return subVideoCover;
        }

        public void setSubVideoCover(String subVideoCover) {
            this.subVideoCover = subVideoCover;
        }

        public String getSubqiniuUrl() {
            return subqiniuUrl;
        }

        public void setSubqiniuUrl(String subqiniuUrl) {
            this.subqiniuUrl = subqiniuUrl;
        }

        public String getSubJobContent() {
            return subJobContent;
        }

        public void setSubJobContent(String subJobContent) {
            this.subJobContent = subJobContent;
        }

        public String getChildName() {
            return childName;
        }

        public void setChildName(String childName) {
            this.childName = childName;
        }

        public String getSubJobVideo() {
            return subJobVideo;
        }

        public void setSubJobVideo(String subJobVideo) {
            this.subJobVideo = subJobVideo;
        }

        public String getRedFlowerNum() {
            return redFlowerNum;
        }

        public void setRedFlowerNum(String redFlowerNum) {
            this.redFlowerNum = redFlowerNum;
        }

        public String getSubJobVoice() {
            return subJobVoice;
        }

        public void setSubJobVoice(String subJobVoice) {
            this.subJobVoice = subJobVoice;
        }

        public String getVoiceTime() {
            return subVoiceTime;
        }

        public void setVoiceTime(String voiceTime) {
            subVoiceTime = voiceTime;
        }


        public String getSubTime() {
            return subTime;
        }

        public void setSubTime(String subTime) {
            this.subTime = subTime;
        }
    }
}
