/*
 * Holds one class's teacher contact list as read from a server reply: a code, plus a result with
 * the class name and one entry per teacher. It has getters only, so its fields can be filled only
 * reflectively, by whatever parses the reply.
 */
package com.renritix.sunboyparents.contacts.bean;

import java.util.List;

/**
 * 班级教师通讯录：addressList/redis/getKey.do 的回复
 */
public class ContactsTeacherBean {

    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String className;
        private List<TeacherListBean> teacherList;

        public String getClassName() {
            return className;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public static class TeacherListBean {
            private String nick_name;
            private String user_name;//手机号
            private String headimg;

            public String getNick_name() {
                return nick_name;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getHeadimg() {
                return headimg;
            }
        }
    }
}
