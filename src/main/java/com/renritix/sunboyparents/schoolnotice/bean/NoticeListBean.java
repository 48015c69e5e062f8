package com.renritix.sunboyparents.schoolnotice.bean;

/** Notice list reply read by SchoolNoticeActivity: the same shape as NoticeClassBean. */
public class NoticeListBean extends NoticeClassBean {
}
