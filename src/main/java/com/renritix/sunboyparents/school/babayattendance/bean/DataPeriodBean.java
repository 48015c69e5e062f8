package com.renritix.sunboyparents.school.babayattendance.bean;

import com.renritix.sunboyparents.school.bean.RequestVacateBean;

/**
 * Reply of getAttendanceTime.action for a kindergarten child; the same reply as for a pupil.
 */
public class DataPeriodBean extends RequestVacateBean {
}
