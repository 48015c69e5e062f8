package com.renritix.sunboyparents.schoolnoticebaby.bean;

/** Reply of iKnowTrends: result "success" when the notice is marked read. */
public class ResultKnowBean {

    private String result;

    public String getResult() {
        return result;
    }
}
