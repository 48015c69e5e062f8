/*
 * Gson target for one page of the article list: result is compared with "success", allpagesize
 * gives the number of pages and message holds this page's articles.
 */
package com.renritix.sunboyparents.parenting.bean;

import java.util.List;

/**
 * 育儿文章列表（分页）
 */
public class ParentingBean {

    private String result;
    private int allpagesize;
    /**
     * Null when the reply has no message field; ParentingActivity's addAll then throws and treats
     * the page as failed.
     */
    private List<MessageBean> message;

    public String getResult() {
        return result;
    }

    public int getAllpagesize() {
        return allpagesize;
    }

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {
        private String id;
        private String title;
        private String ftitle;
        private String titlepic;
        private String titleurl;
        private String classname;
        private String classid;
        /**
         * onclick is the only field with a setter, so it alone can be changed after parsing.
         */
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

        public String getClassid() {
            return classid;
        }

        public int getOnclick() {
            return onclick;
        }

        public void setOnclick(int onclick) {
            this.onclick = onclick;
        }

        public String getNewspath() {
            return newspath;
        }
    }
}
