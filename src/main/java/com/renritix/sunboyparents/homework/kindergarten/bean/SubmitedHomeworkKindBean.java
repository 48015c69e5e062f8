/*
 * Holds a paged list of submitted homework entries as consumed by SubmittedHomeworkKindAdapter.
 * Each MsgBean is one child's submission. The adapter shows childname and addtime as text, turns
 * jobscore into a count of selected score icons, loads babyheadimg as the avatar, and shows
 * thumbnailsImagepaths in a grid and on the image detail screen.
 */
package com.renritix.sunboyparents.homework.kindergarten.bean;

import java.util.List;

/**
 * description: 已交作业列表的bean
 */
public class SubmitedHomeworkKindBean {

    private String result;
    private int allpagesize;
    private List<MsgBean> msg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getAllpagesize() {
        return allpagesize;
    }

    public void setAllpagesize(int allpagesize) {
        this.allpagesize = allpagesize;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    /**
     * MsgBean is a non-static inner class, so each instance belongs to an enclosing
     * SubmitedHomeworkKindBean and cannot be created without one.
     */
    public class MsgBean {

        private int submitid;
        private String childname;
        /**
         * Kept as text, though the adapter parses it with Integer.parseInt, so it must hold a
         * plain decimal integer or binding the row throws.
         */
        private String jobscore;
        private String addtime;
        private String parentid;
        private String classid;
        private int jobid;
        private String babyid;
        private String babyheadimg;
        /**
         * The adapter passes this array both to the grid and, as the "datas" extra, to the detail
         * screen; a null array gives an empty grid.
         */
        private String[] thumbnailsImagepaths;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getBabyheadimg() {
            return babyheadimg;
        }

        public void setBabyheadimg(String babyheadimg) {
            this.babyheadimg = babyheadimg;
        }

        public String getBabyid() {
            return babyid;
        }

        public void setBabyid(String babyid) {
            this.babyid = babyid;
        }

        public String getChildname() {
            return childname;
        }

        public void setChildname(String childname) {
            this.childname = childname;
        }

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public int getJobid() {
            return jobid;
        }

        public void setJobid(int jobid) {
            this.jobid = jobid;
        }

        public String getJobscore() {
            return jobscore;
        }

        public void setJobscore(String jobscore) {
            this.jobscore = jobscore;
        }

        public String getParentid() {
            return parentid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public int getSubmitid() {
            return submitid;
        }

        public void setSubmitid(int submitid) {
            this.submitid = submitid;
        }

        /**
         * Returns the stored array itself, not a copy.
         */
        public String[] getThumbnailsImagepaths() {
            return thumbnailsImagepaths;
        }

        public void setThumbnailsImagepaths(String[] thumbnailsImagepaths) {
            this.thumbnailsImagepaths = thumbnailsImagepaths;
        }
    }
}
