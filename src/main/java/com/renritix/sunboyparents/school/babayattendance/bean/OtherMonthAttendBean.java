package com.renritix.sunboyparents.school.babayattendance.bean;

/**
 * A kindergarten child's past month record file; the same file as a pupil's.
 */
public class OtherMonthAttendBean extends com.renritix.sunboyparents.school.bean.OtherMonthAttendBean {
}
