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

    public static class MessageBean {
        private int id;
        private String title;
        private String ftitle;
        private String titlepic;
        private String titleurl;

        public int getId() {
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
    }
}
