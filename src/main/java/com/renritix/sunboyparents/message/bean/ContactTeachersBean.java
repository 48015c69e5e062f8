/*
 * Holds a class teacher list response. result wraps teacherList, and each entry gives an avatar,
 * display name, user name, class name and user id.
 */
package com.renritix.sunboyparents.message.bean;

import java.util.List;

/**
 * 班级老师列表 (getTeacherListForClass.do)
 */
public class ContactTeachersBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<TeacherListBean> teacherList;

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public static class TeacherListBean {
            /**
             * All fields are strings with getters only and no setters. A value is set only by
             * whatever fills these private fields, and any field left unfilled stays null.
             */
            private String headimg;
            private String nickName;
            private String userName;
            private String class_name;
            private String userid;

            public String getHeadimg() {
                return headimg;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserName() {
                return userName;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getUserid() {
                return userid;
            }
        }
    }
}
