/*
 * Holds a user's nickname and avatar address under result, beside a top-level message; getters
 * only, so the nested result and its fields are null until a parser sets them.
 */
package com.renritix.sunboyparents.message.bean;

/**
 * 用户信息 (getUsersInfo.do), 供融云用户信息
 */
public class RongUserInfoBean {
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

        public String getNickName() {
            return nickName;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
