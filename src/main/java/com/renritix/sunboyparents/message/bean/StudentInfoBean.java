/*
 * Holds the users tied to one child under result.userList, beside a top-level message; each entry
 * carries the user's id, user name, nickname, the child's name and a relation, all as plain
 * strings with getters only.
 */
package com.renritix.sunboyparents.message.bean;

import java.util.List;

/**
 * 宝宝的家长列表 (getUserByBabyID.do)
 */
public class StudentInfoBean {
    private String message;
    private ResultBean result;

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<UserListBean> userList;

        /**
         * Hands back the stored list itself, which is null unless filled, so callers must check
         * before iterating.
         */
        public List<UserListBean> getUserList() {
            return userList;
        }

        public static class UserListBean {
            private String userName;
            private String child_name;
            private String userid;
            private String relation;
            private String nickName;

            public String getUserName() {
                return userName;
            }

            public String getChild_name() {
                return child_name;
            }

            public String getUserid() {
                return userid;
            }

            /**
             * Returned as the raw string; nothing here maps it to a word or code.
             */
            public String getRelation() {
                return relation;
            }

            public String getNickName() {
                return nickName;
            }
        }
    }
}
