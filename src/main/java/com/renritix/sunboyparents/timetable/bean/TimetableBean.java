package com.renritix.sunboyparents.timetable.bean;

/** Timetable reply type; TimetableActivity only declares a list of its MsgBean. */
public class TimetableBean {

    public static class MsgBean {
    }
}
