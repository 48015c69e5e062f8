/*
 * Holds the daily comment list parsed from a reply, one CommonsListBean per comment, which
 * CommentListAdapter binds row by row. praiseStatus is the only value that can change after
 * parsing, so a praise tap can be shown without reloading.
 */
package com.renritix.sunboyparents.studentcomments.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝宝日评列表
 */
public class CommentBean {

    /**
     * Starts empty, so a bean that gets no list parsed into it yields zero rows instead of null.
     */
    private List<CommonsListBean> commonsList = new ArrayList<>();

    public List<CommonsListBean> getCommonsList() {
        return commonsList;
    }

    public static class CommonsListBean {
        private String id;
        private String teacherName;
        private String content;
        private String addTime;
        private String voiceUrl;
        private String voiceLength;
        /**
         * The adapter treats 1 as praised and selects the icon only for that value.
         */
        private int praiseStatus;

        public String getId() {
            return id;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getContent() {
            return content;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public String getVoiceLength() {
            return voiceLength;
        }

        public int getPraiseStatus() {
            return praiseStatus;
        }

        public void setPraiseStatus(int praiseStatus) {
            this.praiseStatus = praiseStatus;
        }
    }
}
