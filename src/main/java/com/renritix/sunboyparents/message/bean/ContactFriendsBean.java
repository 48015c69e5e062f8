/*
 * Holds a friend list response. result wraps friendList, whose entries carry an avatar URL, a
 * display name and a user name.
 */
package com.renritix.sunboyparents.message.bean;

import java.util.List;

/**
 * 我的朋友 (getFriends.do)
 */
public class ContactFriendsBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Left null, not empty, when the parsed data has no friendList entry, so callers must
         * check for null before iterating.
         */
        private List<FriendListBean> friendList;

        public List<FriendListBean> getFriendList() {
            return friendList;
        }

        public static class FriendListBean {
            private String headimg;
            private String nickName;
            private String userName;

            public String getHeadimg() {
                return headimg;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
