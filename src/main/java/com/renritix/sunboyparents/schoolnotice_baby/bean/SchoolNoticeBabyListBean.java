/*
 * Holds the kindergarten notice reply: a success flag and a list of ListBean entries with send
 * type, time, url, content, sender nickName and picture strings.
 */
package com.renritix.sunboyparents.schoolnotice_baby.bean;

import java.util.List;

/** Reply of sbaby/notice/noticeList (kindergarten notices). */
public class SchoolNoticeBabyListBean {

    private boolean success;
    private List<ListBean> list;

    /**
     * Callers can check this before reading the list; it stays false and the list null until
     * filled from the reply.
     */
    public boolean isSuccess() {
        return success;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /** 0 = school notice, 1 = class notice. */
        private int sendType;
        private String addedTime;
        private String url;
        private String content;
        private String nickName;
        private List<String> image;

        public int getSendType() {
            return sendType;
        }

        public String getAddedTime() {
            return addedTime;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * May be null, so check it before use.
         */
        public List<String> getImage() {
            return image;
        }
    }
}
