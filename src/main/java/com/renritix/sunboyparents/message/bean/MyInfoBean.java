/*
 * Holds a search-by-phone reply: a top-level message and, under result, one user's id, user name,
 * nickname and avatar address. There are only getters, so every field stays null until a parser
 * fills it.
 */
package com.renritix.sunboyparents.message.bean;

/**
 * 按手机号搜索到的用户 (searchFriends.do)
 */
public class MyInfoBean {
    private String message;
    private ResultBean result;

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String userid;
        private String userName;
        private String nickName;
        private String headimg;

        public String getUserid() {
            return userid;
        }

        public String getUserName() {
            return userName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
