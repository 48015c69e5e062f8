/*
 * Holds the kindergarten class notice reply: a count and a list of ListBean entries, each with an
 * id, sender headimg and nickname, time, noticeurl, title, the iKnow int and picture paths.
 */
package com.renritix.sunboyparents.schoolnoticebaby.bean;

import java.util.List;

/** Reply of gotTrendsList (kindergarten class notices). */
public class NoticeListBean {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String trendsid;
        private String headimg;
        private String nickname;
        private String addedtime;
        private String noticeurl;
        private String title;
        private int iKnow;
        /**
         * May be null, so check it before use.
         */
        private List<String> artworkImagepaths;

        public String getTrendsid() {
            return trendsid;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAddedtime() {
            return addedtime;
        }

        public String getNoticeurl() {
            return noticeurl;
        }

        public String getTitle() {
            return title;
        }

        public int getIKnow() {
            return iKnow;
        }

        /**
         * The only setter, so a shown notice's read state can be changed in place without
         * reloading the list.
         */
        public void setIKnow(int iKnow) {
            this.iKnow = iKnow;
        }

        public List<String> getArtworkImagepaths() {
            return artworkImagepaths;
        }
    }
}
