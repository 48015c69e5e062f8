/*
 * Reply with a success string and a list of entries, each carrying one publishTime string as sent.
 * It has getters only.
 */
package com.renritix.sunboyparents.homework.newkindergarten.bean;

import java.util.List;

/**
 * 有已批改作业（红点）的日期列表：ajaxJob_warnDateList
 */
public class HomeworkWarnBean {

    private String success;
    private List<ResultBean> result;

    public String getSuccess() {
        return success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String publishTime;

        public String getPublishTime() {
            return publishTime;
        }
    }
}
