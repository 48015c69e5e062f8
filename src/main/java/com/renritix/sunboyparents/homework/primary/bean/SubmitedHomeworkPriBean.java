/*
 * Models the submissions for one homework: the result wraps entries, each describing a child's
 * submitted text and image, the submit time and the teacher's comment. All server fields are
 * read-only; only the open flag can be changed, so a list screen can remember which entries are
 * expanded while it keeps the same objects.
 */
package com.renritix.sunboyparents.homework.primary.bean;

import java.util.List;

/**
 * 小学某一作业的已提交列表：listSubminJobStudent.do
 */
public class SubmitedHomeworkPriBean {

    private String message;
    private ResultBean result;

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Null rather than empty when the reply has no list, so check before iterating.
         */
        private List<ListNumberTeacherJobBean> listNumberTeacherJob;

        public List<ListNumberTeacherJobBean> getListNumberTeacherJob() {
            return listNumberTeacherJob;
        }

        public static class ListNumberTeacherJobBean {
            private String babyName;
            private String submitTime;
            private String babyHeadimg;
            private String jobSubmitContent;
            private String commentContent;
            private String nickName;
            /**
             * Kept as one string exactly as received; nothing here splits or checks it.
             */
            private String jobSubmitImg;
            /** 本地的展开状态，不来自服务器 */
            private boolean hasOpen;

            public String getBabyName() {
                return babyName;
            }

            public String getSubmitTime() {
                return submitTime;
            }

            public String getBabyHeadimg() {
                return babyHeadimg;
            }

            public String getJobSubmitContent() {
                return jobSubmitContent;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public String getNickName() {
                return nickName;
            }

            public String getJobSubmitImg() {
                return jobSubmitImg;
            }

            public boolean isHasOpen() {
                return hasOpen;
            }

            /**
             * A freshly parsed entry always starts false, so the expanded state is lost whenever
             * the list is parsed again into new objects.
             */
            public void setHasOpen(boolean hasOpen) {
                this.hasOpen = hasOpen;
            }
        }
    }
}
