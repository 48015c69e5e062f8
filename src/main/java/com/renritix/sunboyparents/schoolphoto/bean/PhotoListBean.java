/*
 * Plain data holder with no logic: an outer record carrying a result string, an integer count and
 * a list of nested MessageBean entries. Each entry holds identifiers, text, a time string, several
 * integer counters and image path data. Every getter returns the stored reference as it is and
 * every setter replaces it, so nothing is copied, checked or derived between the fields.
 */
package com.renritix.sunboyparents.schoolphoto.bean;

import java.util.List;

public class PhotoListBean {

    /**
     * Kept as free text; nothing in this class compares it or gives it a meaning.
     */
    private String result;
    /**
     * Stays 0 until set, so a missing value cannot be told apart from a real zero.
     */
    private int counts;
    /**
     * Null until setMessage is called; callers must check for null before iterating.
     */
    private List<MessageBean> message;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by every later
     * caller of this getter.
     */
    public List<MessageBean> getMessage() {
        return message;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }

    /**
     * Declared static, so an entry can be created on its own without an outer PhotoListBean
     * instance.
     */
    public static class MessageBean {

        private String id;
        private String title;
        private String addedtime;
        /**
         * This and the other Object-typed fields enforce no shape. Callers must check the runtime
         * type before casting, and each may be null.
         */
        private Object artworkImagepaths;
        private Object awareness;
        private Object classid;
        private Object classname;
        /**
         * This and the other int fields default to 0 when never set, so a missing counter reads
         * the same as an explicit zero.
         */
        private int counts;
        /**
         * Held as a String rather than a boolean; this class does not interpret it, so any test on
         * it is a string comparison done by the caller.
         */
        private String ifknowtheMessage;
        private Object imagepath;
        private Object imagepaths;
        private Object integral;
        private Object integralSum;
        private int jobParentalIntegral;
        private int knowCounts;
        private String nickname;
        private Object noticeurl;
        private int photosIntegral;
        private String schoolid;
        private Object schoolname;
        private int sum;
        private int trendsIntegral;
        private String userheadimg;
        private String userid;
        /**
         * The only image path field with a declared element type; imagepath and imagepaths stay
         * untyped Object values.
         */
        private List<String> thumbnailsImagepaths;


        public String getAddedtime() {
            return addedtime;
        }

        public void setAddedtime(String addedtime) {
            this.addedtime = addedtime;
        }

        public Object getArtworkImagepaths() {
            return artworkImagepaths;
        }

        public void setArtworkImagepaths(Object artworkImagepaths) {
            this.artworkImagepaths = artworkImagepaths;
        }

        public Object getAwareness() {
            return awareness;
        }

        public void setAwareness(Object awareness) {
            this.awareness = awareness;
        }

        public Object getClassid() {
            return classid;
        }

        public void setClassid(Object classid) {
            this.classid = classid;
        }

        public Object getClassname() {
            return classname;
        }

        public void setClassname(Object classname) {
            this.classname = classname;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIfknowtheMessage() {
            return ifknowtheMessage;
        }

        public void setIfknowtheMessage(String ifknowtheMessage) {
            this.ifknowtheMessage = ifknowtheMessage;
        }

        public Object getImagepath() {
            return imagepath;
        }

        public void setImagepath(Object imagepath) {
            this.imagepath = imagepath;
        }

        public Object getImagepaths() {
            return imagepaths;
        }

        public void setImagepaths(Object imagepaths) {
            this.imagepaths = imagepaths;
        }

        public Object getIntegral() {
            return integral;
        }

        public void setIntegral(Object integral) {
            this.integral = integral;
        }

        public Object getIntegralSum() {
            return integralSum;
        }

        public void setIntegralSum(Object integralSum) {
            this.integralSum = integralSum;
        }

        public int getJobParentalIntegral() {
            return jobParentalIntegral;
        }

        public void setJobParentalIntegral(int jobParentalIntegral) {
            this.jobParentalIntegral = jobParentalIntegral;
        }

        public int getKnowCounts() {
            return knowCounts;
        }

        public void setKnowCounts(int knowCounts) {
            this.knowCounts = knowCounts;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public Object getNoticeurl() {
            return noticeurl;
        }

        public void setNoticeurl(Object noticeurl) {
            this.noticeurl = noticeurl;
        }

        public int getPhotosIntegral() {
            return photosIntegral;
        }

        public void setPhotosIntegral(int photosIntegral) {
            this.photosIntegral = photosIntegral;
        }

        public String getSchoolid() {
            return schoolid;
        }

        public void setSchoolid(String schoolid) {
            this.schoolid = schoolid;
        }

        public Object getSchoolname() {
            return schoolname;
        }

        public void setSchoolname(Object schoolname) {
            this.schoolname = schoolname;
        }

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTrendsIntegral() {
            return trendsIntegral;
        }

        public void setTrendsIntegral(int trendsIntegral) {
            this.trendsIntegral = trendsIntegral;
        }

        public String getUserheadimg() {
            return userheadimg;
        }

        public void setUserheadimg(String userheadimg) {
            this.userheadimg = userheadimg;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        /**
         * Returns the live list or null. Edits made through this reference change the bean.
         */
        public List<String> getThumbnailsImagepaths() {
            return thumbnailsImagepaths;
        }

        public void setThumbnailsImagepaths(List<String> thumbnailsImagepaths) {
            this.thumbnailsImagepaths = thumbnailsImagepaths;
        }
    }
}
