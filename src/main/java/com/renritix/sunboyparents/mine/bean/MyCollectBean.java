package com.renritix.sunboyparents.mine.bean;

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

    public static class ArticleListBean {
        private String id;
        private String title;
        private String ftitle;
        private String titlepic;
        private String titleurl;
        private String classname;
        private String classid;
        private int onclick;
        private String newspath;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getFtitle() {
            return ftitle;
        }

        public String getTitlepic() {
            return titlepic;
        }

        public String getTitleurl() {
            return titleurl;
        }

        public String getClassname() {
            return classname;
        }

        public int getOnclick() {
            return onclick;
        }

        public String getNewspath() {
            return newspath;
        }
    }
}
