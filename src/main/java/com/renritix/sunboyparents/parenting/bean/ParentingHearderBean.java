/*
 * Gson target for the carousel reply; its MessageBean adds nothing, so a carousel item is read
 * with every list-article getter.
 */
package com.renritix.sunboyparents.parenting.bean;

import java.util.List;

/**
 * 育儿页顶部轮播文章
 */
public class ParentingHearderBean {

    private String result;
    private List<MessageBean> message;

    public String getResult() {
        return result;
    }

    public List<MessageBean> getMessage() {
        return message;
    }

    /** 轮播文章与列表文章字段相同 */
    public static class MessageBean extends ParentingBean.MessageBean {
    }
}
