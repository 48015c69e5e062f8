package com.renritix.sunboyparents.message.bean;

/**
 * 旧版群成员; 只剩老师条目的类型 (群成员现由 GroupBeanNew 给出)
 */
public class GroupMemberBean {

    public static class TeacherBean {
    }
}
