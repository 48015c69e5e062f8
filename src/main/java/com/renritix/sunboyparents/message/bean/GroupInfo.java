/*
 * Carries a group's name and picture address under result, with getters only; nothing here sets
 * the fields, so both stay null until a parser fills them.
 */
package com.renritix.sunboyparents.message.bean;

/**
 * 群信息 (getClassByGroupId.do), 供融云群组信息
 */
public class GroupInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String group_name;
        private String img;

        public String getGroup_name() {
            return group_name;
        }

        public String getImg() {
            return img;
        }
    }
}
