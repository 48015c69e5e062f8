/*
 * Holds a class roster response. result wraps userList, with one entry per child giving name,
 * avatar, sex, height, birthday and baby id, plus a userName.
 */
package com.renritix.sunboyparents.message.bean;

import java.util.List;

/**
 * 班级宝贝列表 (getParentListForClass.do)
 */
public class ContactsParentsBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<UserListBean> userList;

        public List<UserListBean> getUserList() {
            return userList;
        }

        public static class UserListBean {
            private String child_name;
            private String baby_headimg;
            private String baby_sex;
            /**
             * Height and birthday are kept as raw strings with no unit or date format applied
             * here, so any code that reads them must parse them itself.
             */
            private String baby_height;
            private String baby_birthday;
            private String baby_id;
            private String userName;

            public String getChild_name() {
                return child_name;
            }

            public String getBaby_headimg() {
                return baby_headimg;
            }

            public String getBaby_sex() {
                return baby_sex;
            }

            public String getBaby_height() {
                return baby_height;
            }

            public String getBaby_birthday() {
                return baby_birthday;
            }

            public String getBaby_id() {
                return baby_id;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
