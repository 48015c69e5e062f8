package com.renritix.sunboyparents.school.babayattendance.bean;

/**
 * A kindergarten child's records of one day (babyWorkByDay.do); the same reply as a pupil's.
 */
public class BabyAttendListBean extends com.renritix.sunboyparents.school.bean.BabyAttendListBean {
}
