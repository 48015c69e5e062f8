/*
 * Holds a group member response split into two lists, one for parents and one for teachers. Each
 * entry carries an avatar, names, a user type, a user id and a forbidden flag. The two entry types
 * share most fields: parents add child_name and relation, and teachers add class_name. Either list
 * is null rather than empty when the parsed data omits it.
 */
package com.renritix.sunboyparents.message.bean;

import java.util.List;

/**
 * 群成员 (queryGroupUserList.do): 家长和老师两个列表, forbidden "1" 表示被禁言
 */
public class GroupBeanNew {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ParentUserListBean> parentUserList;
        private List<TeacherUserListBean> teacherUserList;

        public List<ParentUserListBean> getParentUserList() {
            return parentUserList;
        }

        public List<TeacherUserListBean> getTeacherUserList() {
            return teacherUserList;
        }

        public static class ParentUserListBean {
            private String headimg;
            private String child_name;
            private String nickName;
            private String relation;
            /**
             * Kept as a string, so a check against "1" must use equals rather than ==. An absent
             * value leaves it null.
             */
            private String forbidden;
            private String userName;
            /**
             * Elsewhere in this package a usertype of "0" is labelled parent and "1" teacher. This
             * bean applies no mapping of its own.
             */
            private String usertype;
            private String userid;

            public String getHeadimg() {
                return headimg;
            }

            public String getChild_name() {
                return child_name;
            }

            public String getNickName() {
                return nickName;
            }

            public String getRelation() {
                return relation;
            }

            public String getForbidden() {
                return forbidden;
            }

            public String getUserName() {
                return userName;
            }

            public String getUsertype() {
                return usertype;
            }

            public String getUserid() {
                return userid;
            }
        }

        /**
         * Mirrors ParentUserListBean without child_name and relation and with class_name added.
         * The two are separate classes, so code that handles both lists needs a separate path for
         * each.
         */
        public static class TeacherUserListBean {
            private String headimg;
            private String nickName;
            private String forbidden;
            private String userName;
            private String class_name;
            private String usertype;
            private String userid;

            public String getHeadimg() {
                return headimg;
            }

            public String getNickName() {
                return nickName;
            }

            public String getForbidden() {
                return forbidden;
            }

            public String getUserName() {
                return userName;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getUsertype() {
                return usertype;
            }

            public String getUserid() {
                return userid;
            }
        }
    }
}
