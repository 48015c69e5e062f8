package com.renritix.sunboyparents.school.babayattendance.bean;

/**
 * Reply of askForLeave.action: result "success" when the request was taken.
 */
public class ApprovalResultBean extends ApprovalBean {
}
