/*
 * Holds a reply made of one result string and a list of member records, each record being a flat
 * set of optional values reached only through paired get and set methods. No method validates,
 * converts or links one field to another, so whatever is stored is returned unchanged. Reference
 * fields stay null until set and the single int field stays 0. The outer object keeps the exact
 * list it is given, so a change made through one holder of that list shows up for every other
 * holder.
 */
package com.renritix.sunboyparents.mine.bean;

import java.util.List;

/**
 * 老师团队
 */

public class TeacherTeamBean {

    /**
     * Stored as plain text with no check or interpretation here, so any test of its value is left
     * to the caller; it is null until setResult runs.
     */
    private String result;
    /**
     * Null until setMsg is called, so a caller that loops over getMsg() must check for null first;
     * an empty list and an unset list are different states.
     */
    private List<MsgBean> msg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the
     * returned list changes this object's contents.
     */
    public List<MsgBean> getMsg() {
        return msg;
    }

    /**
     * Keeps the passed reference as is, including null; later edits the caller makes to that list
     * remain visible through getMsg.
     */
    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    /**
     * Declared static, so instances can be created without an outer TeacherTeamBean; with no
     * constructor declared, Java supplies a public no-argument one and every field starts at its
     * default.
     */
    public static class MsgBean {

        /**
         * Each field below has exactly one getter and one setter that read or write only that
         * field, so no setter has side effects on any other member.
         */
        private String userid;
        private String token;
        private String usertype;
        private String babyname;
        private String sex;
        private String babyid;
        private String parentnum;
        /**
         * Independent of nickname further down: setting one leaves the other untouched, so code
         * that reads a display name must choose which of the two it uses.
         */
        private String nickname1;
        private String headimg;
        /**
         * Differs from headimg only by letter case; the two are separate fields with separate
         * accessors (getHeadimg and getHeadImg), so filling one leaves the other null.
         */
        private String headImg;
        /**
         * Separate from userpassword below; neither accessor copies into the other, so they can
         * hold different values or one can be null.
         */
        private String password;
        private String username;
        /**
         * A distinct field from username; the two are never kept in step by this class.
         */
        private String username1;
        private String userpassword;
        private String nickname;
        private String tel;
        private String bangjitongzhi;
        private String parentname;
        private String lastlogintime;
        /**
         * This and the count and integral fields that follow are held as text, so any arithmetic
         * needs parsing by the caller; a null or non-numeric value would make Integer.parseInt
         * throw NumberFormatException.
         */
        private String rewardPoints;
        private String childname;
        private String address;
        private String integralForDay;
        private String personerwriter;
        private String photoCount;
        private String noticeCount;
        private String teacherCount;
        private String integral;
        private String jobIntegral;
        private String noticeIntegral;
        private String photosIntegral;
        private String signinIntegral;
        private String jobCount;
        /**
         * Typed as Object, so the stored value can be of any runtime type; a reader must check it
         * with instanceof before casting, or a ClassCastException follows.
         */
        private Object areaid;
        private String mark;
        private String usestate;
        private String idCard;
        private String watchendtime;
        private String activation;
        private String watchstarttime;
        private String forbidden;
        private String dianpingshu;
        private String handcicleid;
        private String classchatroomid;
        private String schoolname;
        private String schoolid;
        private String classname;
        private String classid;
        private String schoolroom;
        /**
         * Like areaid, typed as Object, so its runtime type is not fixed by this class and must be
         * checked before use.
         */
        private Object schoolareaid;
        private String relactionwithchild;
        private String babysex;
        private String babybirthday;
        private String babyheadImg;
        /**
         * Differs from babyheadImg only by letter case; each has its own accessor pair and is set
         * independently.
         */
        private String babyheadimg;
        private String babyheight;
        private String addedtime;
        private String phonenum;
        /**
         * The only primitive field here, so it reads 0 when never set and cannot tell absence
         * apart from a real zero, unlike the String fields, which are null when unset.
         */
        private int activatedCounts;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public String getBabyname() {
            return babyname;
        }

        public void setBabyname(String babyname) {
            this.babyname = babyname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBabyid() {
            return babyid;
        }

        public void setBabyid(String babyid) {
            this.babyid = babyid;
        }

        public String getParentnum() {
            return parentnum;
        }

        public void setParentnum(String parentnum) {
            this.parentnum = parentnum;
        }

        public String getNickname1() {
            return nickname1;
        }

        public void setNickname1(String nickname1) {
            this.nickname1 = nickname1;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUsername1() {
            return username1;
        }

        public void setUsername1(String username1) {
            this.username1 = username1;
        }

        public String getUserpassword() {
            return userpassword;
        }

        public void setUserpassword(String userpassword) {
            this.userpassword = userpassword;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getBangjitongzhi() {
            return bangjitongzhi;
        }

        public void setBangjitongzhi(String bangjitongzhi) {
            this.bangjitongzhi = bangjitongzhi;
        }

        public String getParentname() {
            return parentname;
        }

        public void setParentname(String parentname) {
            this.parentname = parentname;
        }



        public String getLastlogintime() {
            return lastlogintime;
        }

        public void setLastlogintime(String lastlogintime) {
            this.lastlogintime = lastlogintime;
        }

        public String getRewardPoints() {
            return rewardPoints;
        }

        public void setRewardPoints(String rewardPoints) {
            this.rewardPoints = rewardPoints;
        }

        public String getChildname() {
            return childname;
        }

        public void setChildname(String childname) {
            this.childname = childname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIntegralForDay() {
            return integralForDay;
        }

        public void setIntegralForDay(String integralForDay) {
            this.integralForDay = integralForDay;
        }

        public String getPersonerwriter() {
            return personerwriter;
        }

        public void setPersonerwriter(String personerwriter) {
            this.personerwriter = personerwriter;
        }

        public String getPhotoCount() {
            return photoCount;
        }

        public void setPhotoCount(String photoCount) {
            this.photoCount = photoCount;
        }

        public String getNoticeCount() {
            return noticeCount;
        }

        public void setNoticeCount(String noticeCount) {
            this.noticeCount = noticeCount;
        }

        public String getTeacherCount() {
            return teacherCount;
        }

        public void setTeacherCount(String teacherCount) {
            this.teacherCount = teacherCount;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getJobIntegral() {
            return jobIntegral;
        }

        public void setJobIntegral(String jobIntegral) {
            this.jobIntegral = jobIntegral;
        }

        public String getNoticeIntegral() {
            return noticeIntegral;
        }

        public void setNoticeIntegral(String noticeIntegral) {
            this.noticeIntegral = noticeIntegral;
        }

        public String getPhotosIntegral() {
            return photosIntegral;
        }

        public void setPhotosIntegral(String photosIntegral) {
            this.photosIntegral = photosIntegral;
        }

        public String getSigninIntegral() {
            return signinIntegral;
        }

        public void setSigninIntegral(String signinIntegral) {
            this.signinIntegral = signinIntegral;
        }

        public String getJobCount() {
            return jobCount;
        }

        public void setJobCount(String jobCount) {
            this.jobCount = jobCount;
        }

        /**
         * Returns the stored Object unchanged; the caller decides how to interpret its type.
         */
        public Object getAreaid() {
            return areaid;
        }

        public void setAreaid(Object areaid) {
            this.areaid = areaid;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getUsestate() {
            return usestate;
        }

        public void setUsestate(String usestate) {
            this.usestate = usestate;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getWatchendtime() {
            return watchendtime;
        }

        public void setWatchendtime(String watchendtime) {
            this.watchendtime = watchendtime;
        }

        public String getActivation() {
            return activation;
        }

        public void setActivation(String activation) {
            this.activation = activation;
        }

        public String getWatchstarttime() {
            return watchstarttime;
        }

        public void setWatchstarttime(String watchstarttime) {
            this.watchstarttime = watchstarttime;
        }

        public String getForbidden() {
            return forbidden;
        }

        public void setForbidden(String forbidden) {
            this.forbidden = forbidden;
        }

        public String getDianpingshu() {
            return dianpingshu;
        }

        public void setDianpingshu(String dianpingshu) {
            this.dianpingshu = dianpingshu;
        }

        public String getHandcicleid() {
            return handcicleid;
        }

        public void setHandcicleid(String handcicleid) {
            this.handcicleid = handcicleid;
        }

        public String getClasschatroomid() {
            return classchatroomid;
        }

        public void setClasschatroomid(String classchatroomid) {
            this.classchatroomid = classchatroomid;
        }

        public String getSchoolname() {
            return schoolname;
        }

        public void setSchoolname(String schoolname) {
            this.schoolname = schoolname;
        }

        public String getSchoolid() {
            return schoolid;
        }

        public void setSchoolid(String schoolid) {
            this.schoolid = schoolid;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String getSchoolroom() {
            return schoolroom;
        }

        public void setSchoolroom(String schoolroom) {
            this.schoolroom = schoolroom;
        }

        /**
         * Same contract as getAreaid: an Object handed back exactly as it was stored.
         */
        public Object getSchoolareaid() {
            return schoolareaid;
        }

        public void setSchoolareaid(Object schoolareaid) {
            this.schoolareaid = schoolareaid;
        }

        public String getRelactionwithchild() {
            return relactionwithchild;
        }

        public void setRelactionwithchild(String relactionwithchild) {
            this.relactionwithchild = relactionwithchild;
        }

        /**
         * Accessors from here on are not in field-declaration order, so finding a field's pair
         * means searching by name rather than by position.
         */
        public String getAddedtime() {
            return addedtime;
        }

        public void setAddedtime(String addedtime) {
            this.addedtime = addedtime;
        }

        public String getPhonenum() {
            return phonenum;
        }

        public void setPhonenum(String phonenum) {
            this.phonenum = phonenum;
        }

        public String getBabysex() {
            return babysex;
        }

        public void setBabysex(String babysex) {
            this.babysex = babysex;
        }

        public String getBabybirthday() {
            return babybirthday;
        }

        public void setBabybirthday(String babybirthday) {
            this.babybirthday = babybirthday;
        }

        /**
         * Reads babyheadImg only; getBabyheadimg right below reads the other, lowercase field.
         */
        public String getBabyheadImg() {
            return babyheadImg;
        }

        public void setBabyheadImg(String babyheadImg) {
            this.babyheadImg = babyheadImg;
        }

        public String getBabyheadimg() {
            return babyheadimg;
        }

        public void setBabyheadimg(String babyheadimg) {
            this.babyheadimg = babyheadimg;
        }

        public String getBabyheight() {
            return babyheight;
        }

        public void setBabyheight(String babyheight) {
            this.babyheight = babyheight;
        }

        /**
         * Never returns null, because the field is a primitive int; a value of 0 may mean either
         * unset or an actual zero.
         */
        public int getActivatedCounts() {
            return activatedCounts;
        }

        public void setActivatedCounts(int activatedCounts) {
            this.activatedCounts = activatedCounts;
        }
    }
}
