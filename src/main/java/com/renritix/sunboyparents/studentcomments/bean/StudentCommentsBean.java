/*
 * Parsed reply for one page of student comments: a result plus a message list whose entries each
 * carry a teacher name, text and time for StudentCommentsAdapter.
 */
package com.renritix.sunboyparents.studentcomments.bean;

import java.util.List;

/**
 * 学生评语列表（分页）
 */
public class StudentCommentsBean {

    private String result;
    /**
     * Has no default value, so it stays null when nothing is assigned.
     */
    private List<MessageBean> message;

    public String getResult() {
        return result;
    }

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String teacherName;
        private String content;
        private String addTime;

        public String getTeacherName() {
            return teacherName;
        }

        public String getContent() {
            return content;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
