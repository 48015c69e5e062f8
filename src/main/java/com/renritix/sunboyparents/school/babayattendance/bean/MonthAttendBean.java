package com.renritix.sunboyparents.school.babayattendance.bean;

/**
 * A kindergarten child's current month (workByMonth.do); the same reply as a pupil's.
 */
public class MonthAttendBean extends com.renritix.sunboyparents.school.bean.MonthAttendBean {
}
