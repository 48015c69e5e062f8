package com.renritix.sunboyparents.mine.bean;

import com.renritix.sunboyparents.parenting.bean.ParentingBean;

import java.util.List;

/**
 * The user's saved articles: {"result":"success","articleList":[{"id","title","ftitle","titlepic","titleurl",
 * "classname","classid","onclick","newspath"}]}.
 */
public class MyCollectBean {
    private String result;
    private List<ArticleListBean> articleList;

    public String getResult() {
        return result;
    }

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    /** A saved article has the fields of a parenting article. */
    public static class ArticleListBean extends ParentingBean.MessageBean {
    }
}
