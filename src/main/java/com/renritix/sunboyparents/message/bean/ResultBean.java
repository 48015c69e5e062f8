package com.renritix.sunboyparents.message.bean;

/**
 * 旧接口的结果 (result 为 "success" 表示成功)
 */
public class ResultBean {
    private String result;

    public String getResult() {
        return result;
    }
}
