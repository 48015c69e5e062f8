/*
 * Holds the news reply under the live page; each MessageBean reuses every field of
 * ParentingBean.MessageBean unchanged.
 */
package com.renritix.sunboyparents.schoollivebaby.bean;

import com.renritix.sunboyparents.parenting.bean.ParentingBean;

import java.util.List;

/**
 * 直播页下方的资讯（育儿文章列表同一接口）
 */
public class NewsBean {

    private List<MessageBean> message;

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean extends ParentingBean.MessageBean {
    }
}
