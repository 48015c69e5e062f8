package com.renritix.sunboyparents.school.bean;

import com.renritix.sunboyparents.school.babayattendance.bean.TeacherWaitApprovalBean;

/**
 * Pending leave requests of a pupil (askForLeaveListStatus.action, status 0); same reply as the kindergarten list.
 */
public class WaitApprovalBean extends TeacherWaitApprovalBean {
}
