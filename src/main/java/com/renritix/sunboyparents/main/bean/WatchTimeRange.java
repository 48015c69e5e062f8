/*
 * Exposes only the end of the watch period, as unparsed text; parsing it with the stated pattern
 * is left to callers.
 */
package com.renritix.sunboyparents.main.bean;

/**
 * 宝贝的视频（VIP）服务时段：getUserVideoTime.action 的回复，时间为 yyyy-MM-dd HH:mm:ss
 */
public class WatchTimeRange {

    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        private String watchendtime;

        public String getWatchendtime() {
            return watchendtime;
        }
    }
}
