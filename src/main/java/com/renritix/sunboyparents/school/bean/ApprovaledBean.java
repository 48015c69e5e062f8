package com.renritix.sunboyparents.school.bean;

import com.renritix.sunboyparents.school.babayattendance.bean.TeacherWaitApprovalBean;

/**
 * Handled leave requests of a pupil (askForLeaveListStatus.action, status 1); same reply as the kindergarten list.
 */
public class ApprovaledBean extends TeacherWaitApprovalBean {
}
