/*
 * Holds one page of class notices: code and message strings and a ResultBean with allpagesize and
 * a list of MsgBean entries. Only fields with getters can be read, and know is the one field
 * callers can change.
 */
package com.renritix.sunboyparents.schoolnotice.bean;

import java.util.List;

/** Reply of noticeList.do for class notices (requestScope 1). */
public class NoticeClassBean {

    private String code;
    private String message;
    private ResultBean result;

    /**
     * No code here assigns any field, so result and the lists stay null, and the ints 0, until
     * filled from the reply.
     */
    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int allpagesize;
        private List<MsgBean> msg;

        public int getAllpagesize() {
            return allpagesize;
        }

        public List<MsgBean> getMsg() {
            return msg;
        }

        public static class MsgBean {
            private String noticeId;
            private String headimg;
            private String nickName;
            private String addTime;
            private String url;
            private String title;
            /** 0 = school notice (no reading receipt), otherwise class notice. */
            private int sendType;
            /** "1" once this user has marked it read, else "0". */
            private String know;
            /**
             * May be null, so check it before iterating over the pictures.
             */
            private List<String> image;

            public String getNoticeId() {
                return noticeId;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public int getSendType() {
                return sendType;
            }

            public String getKnow() {
                return know;
            }

            /**
             * The only setter, so a notice's read flag can be updated in place; pass "1" or "0" to
             * match the values the field uses.
             */
            public void setKnow(String know) {
                this.know = know;
            }

            public List<String> getImage() {
                return image;
            }
        }
    }
}
