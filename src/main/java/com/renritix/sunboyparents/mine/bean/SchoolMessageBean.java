/*
 * Carries a success flag, a code, a message and a nested result that wraps one ListSchoolIdAllBean
 * holding a school's settings and details. The object is filled and read only through getter and
 * setter pairs. Nothing validates, copies or converts a value. Callers reach the school data by
 * chaining getResult().getListSchoolIdAll(), and both steps may return null before the setters
 * run. The inner fields mix int, String and Object types, so each one must be read with its
 * declared type in mind.
 */
package com.renritix.sunboyparents.mine.bean;

public class SchoolMessageBean {

    /**
     * Defaults to false until setSuccess runs, so an object that was never filled reads the same
     * as a failed one.
     */
    private boolean success;
    private String code;
    private String message;
    /**
     * Null until set, in which case getResult().getListSchoolIdAll() throws NullPointerException.
     */
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Holds a single ListSchoolIdAllBean object rather than a List, so there is nothing to iterate
     * over at this level.
     */
    public static class ResultBean {

        private ListSchoolIdAllBean listSchoolIdAll;

        public ListSchoolIdAllBean getListSchoolIdAll() {
            return listSchoolIdAll;
        }

        public void setListSchoolIdAll(ListSchoolIdAllBean listSchoolIdAll) {
            this.listSchoolIdAll = listSchoolIdAll;
        }

        /**
         * Most fields are typed Object and accept a value of any type. The int fields default to 0
         * and can never be null. The String fields default to null.
         */
        public static class ListSchoolIdAllBean {

            /**
             * Typed Object here, whereas schoolId is a String in ChangeChildMessageBean's
             * BabyInfoBean. Comparing the two values needs a conversion, for example
             * String.valueOf(getSchoolId()).
             */
            private Object schoolId;
            private Object shoolName;
            /**
             * Typed Object here, whereas state is an int in the baby classes. Reading it as a
             * number needs an instanceof Number check followed by intValue().
             */
            private Object state;
            private Object describes;
            /**
             * A String with no parsing, so any date or time arithmetic on it falls to the caller.
             */
            private String useTime;
            /**
             * Like the other int flags, this reads 0 when it was never set, which cannot be told
             * apart from an explicit 0.
             */
            private int mobilePayFlag;
            /**
             * A String even though other counters in this class are int. Arithmetic on it first
             * needs a parse, such as Integer.parseInt, which throws NumberFormatException on
             * non-digit text or null.
             */
            private String countDownTime;
            /**
             * The int flags noticeFlag, photoFlag, dynamicFlag, jobFlag, parentingFlag and
             * dayreviewFlag are stored separately, and no code here links one to another.
             */
            private int noticeFlag;
            private int photoFlag;
            private int dynamicFlag;
            private int jobFlag;
            private int parentingFlag;
            private int dayreviewFlag;
            private Object noticesContent;
            private Object noticesTemplate;
            /**
             * The show flags are Object rather than int, so a test such as getShowNoticesFlag() ==
             * 1 will not compile. They need an instanceof check and a cast first.
             */
            private Object showNoticesFlag;
            private Object showRecipeFlag;
            private Object showSchoolFlag;
            private Object showVideoFlag;
            private Object rotationTime;
            private Object recipeTemplate;
            private Object videoUrl;
            private Object schoolImg;
            private Object schoolroom;
            private Object groupFlag;
            private Object schoolType;
            /**
             * Unlike the int flags, this flag is a String, so it must be compared with equals.
             * Using == on strings tests reference identity, not content.
             */
            private String mailFlag;
            /**
             * Longitude and latitude are Object, so using them as coordinates needs a type check,
             * and then either a parse for a String or a cast for a Number.
             */
            private Object longitude;
            private Object latitude;
            private Object registerTime;
            private Object areaId;
            private Object cityId;
            private Object provinceId;
            private Object adminUserName;
            private Object nickname;
            private Object tel;
            /**
             * Defaults to 0 until set; no code here keeps it in step with any list of parents.
             */
            private int parentCounts;

            public Object getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(Object schoolId) {
                this.schoolId = schoolId;
            }

            public Object getShoolName() {
                return shoolName;
            }

            public void setShoolName(Object shoolName) {
                this.shoolName = shoolName;
            }

            /**
             * Returns the stored Object unchanged; null when never set.
             */
            public Object getState() {
                return state;
            }

            public void setState(Object state) {
                this.state = state;
            }

            public Object getDescribes() {
                return describes;
            }

            public void setDescribes(Object describes) {
                this.describes = describes;
            }

            public String getUseTime() {
                return useTime;
            }

            public void setUseTime(String useTime) {
                this.useTime = useTime;
            }

            /**
             * Returns 0 when setMobilePayFlag was never called.
             */
            public int getMobilePayFlag() {
                return mobilePayFlag;
            }

            public void setMobilePayFlag(int mobilePayFlag) {
                this.mobilePayFlag = mobilePayFlag;
            }

            /**
             * Returns the raw String exactly as stored; any number inside it is not parsed here.
             */
            public String getCountDownTime() {
                return countDownTime;
            }

            public void setCountDownTime(String countDownTime) {
                this.countDownTime = countDownTime;
            }

            public int getNoticeFlag() {
                return noticeFlag;
            }

            public void setNoticeFlag(int noticeFlag) {
                this.noticeFlag = noticeFlag;
            }

            public int getPhotoFlag() {
                return photoFlag;
            }

            public void setPhotoFlag(int photoFlag) {
                this.photoFlag = photoFlag;
            }

            public int getDynamicFlag() {
                return dynamicFlag;
            }

            public void setDynamicFlag(int dynamicFlag) {
                this.dynamicFlag = dynamicFlag;
            }

            public int getJobFlag() {
                return jobFlag;
            }

            public void setJobFlag(int jobFlag) {
                this.jobFlag = jobFlag;
            }

            public int getParentingFlag() {
                return parentingFlag;
            }

            public void setParentingFlag(int parentingFlag) {
                this.parentingFlag = parentingFlag;
            }

            public int getDayreviewFlag() {
                return dayreviewFlag;
            }

            public void setDayreviewFlag(int dayreviewFlag) {
                this.dayreviewFlag = dayreviewFlag;
            }

            public Object getNoticesContent() {
                return noticesContent;
            }

            public void setNoticesContent(Object noticesContent) {
                this.noticesContent = noticesContent;
            }

            public Object getNoticesTemplate() {
                return noticesTemplate;
            }

            public void setNoticesTemplate(Object noticesTemplate) {
                this.noticesTemplate = noticesTemplate;
            }

            public Object getShowNoticesFlag() {
                return showNoticesFlag;
            }

            public void setShowNoticesFlag(Object showNoticesFlag) {
                this.showNoticesFlag = showNoticesFlag;
            }

            public Object getShowRecipeFlag() {
                return showRecipeFlag;
            }

            public void setShowRecipeFlag(Object showRecipeFlag) {
                this.showRecipeFlag = showRecipeFlag;
            }

            public Object getShowSchoolFlag() {
                return showSchoolFlag;
            }

            public void setShowSchoolFlag(Object showSchoolFlag) {
                this.showSchoolFlag = showSchoolFlag;
            }

            public Object getShowVideoFlag() {
                return showVideoFlag;
            }

            public void setShowVideoFlag(Object showVideoFlag) {
                this.showVideoFlag = showVideoFlag;
            }

            public Object getRotationTime() {
                return rotationTime;
            }

            public void setRotationTime(Object rotationTime) {
                this.rotationTime = rotationTime;
            }

            public Object getRecipeTemplate() {
                return recipeTemplate;
            }

            public void setRecipeTemplate(Object recipeTemplate) {
                this.recipeTemplate = recipeTemplate;
            }

            public Object getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(Object videoUrl) {
                this.videoUrl = videoUrl;
            }

            public Object getSchoolImg() {
                return schoolImg;
            }

            public void setSchoolImg(Object schoolImg) {
                this.schoolImg = schoolImg;
            }

            public Object getSchoolroom() {
                return schoolroom;
            }

            public void setSchoolroom(Object schoolroom) {
                this.schoolroom = schoolroom;
            }

            public Object getGroupFlag() {
                return groupFlag;
            }

            public void setGroupFlag(Object groupFlag) {
                this.groupFlag = groupFlag;
            }

            public Object getSchoolType() {
                return schoolType;
            }

            public void setSchoolType(Object schoolType) {
                this.schoolType = schoolType;
            }

            /**
             * Returns null when never set, so calling "x".equals(getMailFlag()) avoids the
             * NullPointerException that getMailFlag().equals("x") would throw.
             */
            public String getMailFlag() {
                return mailFlag;
            }

            public void setMailFlag(String mailFlag) {
                this.mailFlag = mailFlag;
            }

            public Object getLongitude() {
                return longitude;
            }

            public void setLongitude(Object longitude) {
                this.longitude = longitude;
            }

            public Object getLatitude() {
                return latitude;
            }

            public void setLatitude(Object latitude) {
                this.latitude = latitude;
            }

            public Object getRegisterTime() {
                return registerTime;
            }

            public void setRegisterTime(Object registerTime) {
                this.registerTime = registerTime;
            }

            public Object getAreaId() {
                return areaId;
            }

            public void setAreaId(Object areaId) {
                this.areaId = areaId;
            }

            public Object getCityId() {
                return cityId;
            }

            public void setCityId(Object cityId) {
                this.cityId = cityId;
            }

            public Object getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(Object provinceId) {
                this.provinceId = provinceId;
            }

            public Object getAdminUserName() {
                return adminUserName;
            }

            public void setAdminUserName(Object adminUserName) {
                this.adminUserName = adminUserName;
            }

            public Object getNickname() {
                return nickname;
            }

            public void setNickname(Object nickname) {
                this.nickname = nickname;
            }

            public Object getTel() {
                return tel;
            }

            public void setTel(Object tel) {
                this.tel = tel;
            }

            /**
             * An int, so it can never be null; a count that was never set reads 0.
             */
            public int getParentCounts() {
                return parentCounts;
            }

            public void setParentCounts(int parentCounts) {
                this.parentCounts = parentCounts;
            }
        }
    }
}
