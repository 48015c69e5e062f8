/*
 * Holds a group list response. result wraps userGroups, and each entry gives a group number, a
 * name and an image.
 */
package com.renritix.sunboyparents.message.bean;

import java.util.List;

/**
 * 我的圈子 (getGroups.do)
 */
public class ContactGroupBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Null rather than empty when the parsed data has no userGroups entry. The underscored
         * names of the entry fields are kept as they stand.
         */
        private List<UserGroupsBean> userGroups;

        public List<UserGroupsBean> getUserGroups() {
            return userGroups;
        }

        public static class UserGroupsBean {
            private String group_no;
            private String group_name;
            private String img;

            public String getGroup_no() {
                return group_no;
            }

            public String getGroup_name() {
                return group_name;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
