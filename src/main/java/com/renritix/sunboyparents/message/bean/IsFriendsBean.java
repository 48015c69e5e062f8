/*
 * Holds one string, counts, under result, with getters only; nothing here parses or checks its
 * value, so callers must compare it themselves.
 */
package com.renritix.sunboyparents.message.bean;

/**
 * 是否好友 (isFriends.do): counts 为 "1" 表示是好友
 */
public class IsFriendsBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String counts;

        public String getCounts() {
            return counts;
        }
    }
}
