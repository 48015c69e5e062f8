/*
 * Holds one user's profile under result: nickname, avatar, user type, class, school and user name,
 * beside a top-level message. Each field is a plain string with a getter, and no conversion
 * happens here.
 */
package com.renritix.sunboyparents.message.bean;

/**
 * 用户资料 (getUsersInfo.do): usertype "0" 家长, "1" 教师, 其它为园长
 */
public class SystemFriendBean {
    private String message;
    private ResultBean result;

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String nickName;
        private String headimg;
        private String usertype;
        private String class_name;
        private String school_name;
        private String userName;

        public String getNickName() {
            return nickName;
        }

        public String getHeadimg() {
            return headimg;
        }

        /**
         * Kept as a string, so a caller testing it must use equals rather than ==, and a null type
         * matches none of the known codes.
         */
        public String getUsertype() {
            return usertype;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getUserName() {
            return userName;
        }
    }
}
