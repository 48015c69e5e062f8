/*
 * `result` and `msg` stay raw strings. The caller checks `result` and parses `msg` itself.
 */
package com.renritix.sunboyparents.schoollive.bean;

/**
 * 班级直播开放时段：msg 是 JSON 数组文本 [{"start_time":"08:00","end_time":"11:30"}, …]
 */
public class LivingClassTimeBean {

    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
