package com.renritix.sunboyparents.mine.bean;

/**
 * The parents of a child as getUserByBabyID.action sends them: the same reply as {@link FamilyMemberBean}.
 */
public class ParentInfoBean extends FamilyMemberBean {
}
