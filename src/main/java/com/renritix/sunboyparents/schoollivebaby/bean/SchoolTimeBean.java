/*
 * Holds school-level counts of teachers, parents, activation and payment states, a result string,
 * and a nested MsgBean of per-school text and settings, all as plain mutable properties with no
 * validation. Nothing here computes or reconciles values: activated and not-activated counts need
 * not add up to the totals, and each getter returns exactly the last value set. Int fields default
 * to 0 and object fields to null until set, so an unset count cannot be told apart from a real
 * zero.
 */
package com.renritix.sunboyparents.schoollivebaby.bean;

/**
 * 时间bean对象
 */

public class SchoolTimeBean {

    /**
     * Total teacher count; it is read and written only through getTeacherCounts and
     * setTeacherCounts near the end of the class.
     */
    private int teacherCounts;
    private int parentCounts;
    /**
     * Parents are split by activation state; the two counts are stored independently, and no code
     * checks that they sum to parentCounts.
     */
    private int parentIsActivatingCounts;
    private int parentNoActivatingCounts;
    /**
     * Nested settings object; it stays null until setMsg is called, so callers must check it
     * before reading its fields.
     */
    private MsgBean msg;
    /**
     * The payment counts keep a leading capital in their field names. Their accessors use the
     * getIsPaymentCounts and getNoPaymentCounts forms, and the setter parameters shadow the
     * fields, which is why the this qualifier is needed.
     */
    private int IsPaymentCounts;
    private int NoPaymentCounts;
    /**
     * Free-form result text with no format imposed here; it is null until set.
     */
    private String result;

    /**
     * Reads teacherIsActivatingCounts, which is declared below these accessors. Java resolves
     * fields anywhere in the class body, so the declaration order has no effect.
     */
    public int getTeacherIsActivatingCounts() {
        return teacherIsActivatingCounts;
    }

    public void setTeacherIsActivatingCounts(int teacherIsActivatingCounts) {
        this.teacherIsActivatingCounts = teacherIsActivatingCounts;
    }

    /**
     * Teachers counted as activated, paired with teacherNoActivatingCounts further down; neither
     * value is tied to teacherCounts.
     */
    private int teacherIsActivatingCounts;
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getIsPaymentCounts() {
        return IsPaymentCounts;
    }

    public void setIsPaymentCounts(int IsPaymentCounts) {
        this.IsPaymentCounts = IsPaymentCounts;
    }



    public int getParentCounts() {
        return parentCounts;
    }

    public void setParentCounts(int parentCounts) {
        this.parentCounts = parentCounts;
    }



    /**
     * Returns the stored reference itself, so changes made through it are visible to every holder
     * of this bean.
     */
    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public int getParentNoActivatingCounts() {
        return parentNoActivatingCounts;
    }

    public void setParentNoActivatingCounts(int parentNoActivatingCounts) {
        this.parentNoActivatingCounts = parentNoActivatingCounts;
    }

    public int getParentIsActivatingCounts() {
        return parentIsActivatingCounts;
    }

    public void setParentIsActivatingCounts(int parentIsActivatingCounts) {
        this.parentIsActivatingCounts = parentIsActivatingCounts;
    }

    public int getNoPaymentCounts() {
        return NoPaymentCounts;
    }

    public void setNoPaymentCounts(int NoPaymentCounts) {
        this.NoPaymentCounts = NoPaymentCounts;
    }

    /**
     * Counterpart of getTeacherIsActivatingCounts; like it, this returns 0 when the value was
     * never set.
     */
    public int getTeacherNoActivatingCounts() {
        return teacherNoActivatingCounts;
    }

    public void setTeacherNoActivatingCounts(int teacherNoActivatingCounts) {
        this.teacherNoActivatingCounts = teacherNoActivatingCounts;
    }

    private int teacherNoActivatingCounts;

    public int getTeacherCounts() {
        return teacherCounts;
    }

    public void setTeacherCounts(int teacherCounts) {
        this.teacherCounts = teacherCounts;
    }

    /**
     * This is a static nested class, so it can be created without a SchoolTimeBean instance. It
     * holds area identifiers, text fields and integer settings for one school.
     */
    public static class MsgBean {

        /**
         * Numeric identifiers default to 0 when unset, which cannot be told apart from an id of 0.
         */
        private int cityid;
        private int provinceid;
        private int schoolareaid;
        /**
         * Kept as a raw string; no date parsing or format check happens in this class.
         */
        private String addtime;
        private String mark;
        private String schoolname;
        private String schoolroom;
        private int noticesTemplate;
        private int recipeTemplate;
        private String dynamic;
        private String notice;
        private String dayreview;
        private String mail;
        private String job;
        private String parenting;
        private String photo;
        /**
         * The show values are plain ints with no range enforced, so any integer, not just 0 or 1,
         * can be stored and returned.
         */
        private int showNotices;
        private int showRecipe;
        private int showSchool;
        private int showVideo;
        /**
         * No unit or minimum is applied; a value of 0 is stored as given.
         */
        private int rotationTime;
        private int mobilepayment;
        /**
         * Separate from the outer SchoolTimeBean.parentCounts; setting one never updates the
         * other.
         */
        private int parentCounts;
        /**
         * Fields typed Object accept a value of any type. Readers have to check the runtime type
         * and cast before use, and each field is null until set.
         */
        private Object isGroup;
        private Object nickname;
        private Object des;
        private Object schoolid;
        private Object userphone;
        private Object schoolImg;
        private Object username;
        private Object videoUrl;
        private Object notices;

        public int getCityid() {
            return cityid;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public int getProvinceid() {
            return provinceid;
        }

        public void setProvinceid(int provinceid) {
            this.provinceid = provinceid;
        }

        public int getSchoolareaid() {
            return schoolareaid;
        }

        public void setSchoolareaid(int schoolareaid) {
            this.schoolareaid = schoolareaid;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getSchoolname() {
            return schoolname;
        }

        public void setSchoolname(String schoolname) {
            this.schoolname = schoolname;
        }

        public String getSchoolroom() {
            return schoolroom;
        }

        public void setSchoolroom(String schoolroom) {
            this.schoolroom = schoolroom;
        }

        public int getNoticesTemplate() {
            return noticesTemplate;
        }

        public void setNoticesTemplate(int noticesTemplate) {
            this.noticesTemplate = noticesTemplate;
        }

        public int getRecipeTemplate() {
            return recipeTemplate;
        }

        public void setRecipeTemplate(int recipeTemplate) {
            this.recipeTemplate = recipeTemplate;
        }

        public String getDynamic() {
            return dynamic;
        }

        public void setDynamic(String dynamic) {
            this.dynamic = dynamic;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getDayreview() {
            return dayreview;
        }

        public void setDayreview(String dayreview) {
            this.dayreview = dayreview;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getParenting() {
            return parenting;
        }

        public void setParenting(String parenting) {
            this.parenting = parenting;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getShowNotices() {
            return showNotices;
        }

        public void setShowNotices(int showNotices) {
            this.showNotices = showNotices;
        }

        public int getShowRecipe() {
            return showRecipe;
        }

        public void setShowRecipe(int showRecipe) {
            this.showRecipe = showRecipe;
        }

        public int getShowSchool() {
            return showSchool;
        }

        public void setShowSchool(int showSchool) {
            this.showSchool = showSchool;
        }

        public int getShowVideo() {
            return showVideo;
        }

        public void setShowVideo(int showVideo) {
            this.showVideo = showVideo;
        }

        public int getRotationTime() {
            return rotationTime;
        }

        public void setRotationTime(int rotationTime) {
            this.rotationTime = rotationTime;
        }

        public int getMobilepayment() {
            return mobilepayment;
        }

        public void setMobilepayment(int mobilepayment) {
            this.mobilepayment = mobilepayment;
        }

        /**
         * Reads only this nested count, not the outer bean's parentCounts of the same name.
         */
        public int getParentCounts() {
            return parentCounts;
        }

        public void setParentCounts(int parentCounts) {
            this.parentCounts = parentCounts;
        }

        /**
         * Returns an Object, so a caller expecting a Boolean, number or String must test it with
         * instanceof first.
         */
        public Object getIsGroup() {
            return isGroup;
        }

        public void setIsGroup(Object isGroup) {
            this.isGroup = isGroup;
        }

        public Object getNickname() {
            return nickname;
        }

        public void setNickname(Object nickname) {
            this.nickname = nickname;
        }

        public Object getDes() {
            return des;
        }

        public void setDes(Object des) {
            this.des = des;
        }

        public Object getSchoolid() {
            return schoolid;
        }

        public void setSchoolid(Object schoolid) {
            this.schoolid = schoolid;
        }

        public Object getUserphone() {
            return userphone;
        }

        public void setUserphone(Object userphone) {
            this.userphone = userphone;
        }

        public Object getSchoolImg() {
            return schoolImg;
        }

        public void setSchoolImg(Object schoolImg) {
            this.schoolImg = schoolImg;
        }

        public Object getUsername() {
            return username;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public Object getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(Object videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * Returns whatever object was last stored. No copy is made, so a mutable value stays
         * shared with the caller that passed it to the setter.
         */
        public Object getNotices() {
            return notices;
        }

        /**
         * Replaces the stored value with no type check; passing null clears it.
         */
        public void setNotices(Object notices) {
            this.notices = notices;
        }
    }
}
