/*
 * Holds the blacklist reply as a list of entries under result, each entry carrying just a user
 * name, with getters only.
 */
package com.renritix.sunboyparents.message.bean;

import java.util.List;

/**
 * 我的黑名单 (QueryblackUser.do)
 */
public class IsInBlackList {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<UserBlackListBean> userBlackList;

        /**
         * Returns the stored list itself, not a copy, so it may be null and a caller's changes to
         * it show through.
         */
        public List<UserBlackListBean> getUserBlackList() {
            return userBlackList;
        }

        public static class UserBlackListBean {
            private String userName;

            public String getUserName() {
                return userName;
            }
        }
    }
}
