/*
 * Holds a parsed class homework reply as read-only getters over nested levels: the result wraps a
 * list of subject entries, each carrying its teacher and a list of single jobs. With no setters,
 * callers cannot change a parsed value, and any list or string absent from the data stays null.
 */
package com.renritix.sunboyparents.homework.primary.bean;

import java.util.List;

/**
 * 小学班级作业，按科目分组：listClassJob.do
 */
public class HomeworkPriBean {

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
         * Null rather than empty when the reply carries no list, so callers must check before
         * iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String syllabusName;
            private String teacherName;
            private String headImg;
            private List<JobListBean> jobList;

            public String getSyllabusName() {
                return syllabusName;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getHeadImg() {
                return headImg;
            }

            /**
             * Null when a subject has no job list in the data, even though the subject entry
             * itself exists.
             */
            public List<JobListBean> getJobList() {
                return jobList;
            }

            public static class JobListBean {
                private String publishTime;
                private String jobContent;
                /**
                 * Both int counts read as 0 when missing from the data, so an absent value looks
                 * the same as a real zero.
                 */
                private int unpaid;
                private int uploadjob;

                public String getPublishTime() {
                    return publishTime;
                }

                public String getJobContent() {
                    return jobContent;
                }

                public int getUnpaid() {
                    return unpaid;
                }

                public int getUploadjob() {
                    return uploadjob;
                }
            }
        }
    }
}
