/*
 * Wraps a reply whose msg field is a list of children, each entry carrying the child's identity,
 * class and school, profile details and the class head count. Everything is read-only; ids, sex,
 * birthday and height all arrive as strings, so any comparison or arithmetic on them needs parsing
 * first.
 */
package com.renritix.sunboyparents.main.bean;

import java.util.List;

/**
 * 幼儿园宝贝列表：getBabyInfo.action 的回复（msg 为孩子列表）
 */
public class StudentListBean {

    /**
     * Null rather than empty when the reply has no msg list.
     */
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {
        private String babyheadimg;
        private String babyid;
        private String babysex;
        private String childname;
        private String classid;
        private String classname;
        private String schoolid;
        private String schoolname;
        private String userid;
        private String babybirthday;
        private String babyheight;
        /**
         * An int, so a missing count reads as 0, which cannot be told apart from an empty class.
         */
        private int stuCount;//班级人数

        public String getBabyheadimg() {
            return babyheadimg;
        }

        public String getBabyid() {
            return babyid;
        }

        public String getBabysex() {
            return babysex;
        }

        public String getChildname() {
            return childname;
        }

        public String getClassid() {
            return classid;
        }

        public String getClassname() {
            return classname;
        }

        public String getSchoolid() {
            return schoolid;
        }

        public String getSchoolname() {
            return schoolname;
        }

        public String getUserid() {
            return userid;
        }

        public String getBabybirthday() {
            return babybirthday;
        }

        public String getBabyheight() {
            return babyheight;
        }

        public int getStuCount() {
            return stuCount;
        }
    }
}
