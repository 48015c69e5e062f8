/*
 * Plain data holders for a response made of a success flag, a code, a message and a nested result,
 * which in turn wraps a set of per-feature flags. The three classes nest as UserPermissionBean,
 * then ResultBean, then ListSchoolIdAllBean, and carry only getters and setters with no logic or
 * checks. A field that is never set stays at its Java default: false for the boolean, 0 for the
 * int flags and null for every String and object field.
 */
package com.renritix.sunboyparents.main.bean;

public class UserPermissionBean {

    private boolean success;
    private String code;
    private String message;
    /**
     * Stays null until setResult is called, so callers must null-check it before reaching the
     * flags.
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
     * Declared static, so it can be created without an outer UserPermissionBean instance.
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
         * Every flag but one is an int, so an unset flag reads as 0 and cannot be told apart from
         * an explicit 0.
         */
        public static class ListSchoolIdAllBean {

            private int dayreviewFlag;
            private int dynamicFlag;
            private int jobFlag;
            /**
             * Unlike its siblings this flag is a String, so it must be compared with equals and
             * may be null where the int flags read 0.
             */
            private String mailFlag;
            private int mobilePayFlag;
            private int noticeFlag;
            private int parentingFlag;
            private int photoFlag;

            public int getMobilePayFlag() {
                return mobilePayFlag;
            }

            public void setMobilePayFlag(int mobilePayFlag) {
                this.mobilePayFlag = mobilePayFlag;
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

            public String getMailFlag() {
                return mailFlag;
            }

            public void setMailFlag(String mailFlag) {
                this.mailFlag = mailFlag;
            }
        }
    }
}
