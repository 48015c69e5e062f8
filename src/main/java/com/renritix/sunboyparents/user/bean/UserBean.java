/*
 * Holds one user response as three properties: a result string and two nested records, each
 * reached only through a get/set pair. The static nested classes UserinfoBean and MsgBean declare
 * the same 58 String fields in the same order. They share no supertype, so data moves between them
 * only by copying field by field. Every field starts null from the implicit no-argument
 * constructor and changes only through its own setter. No method validates, converts or links one
 * field to another, and each getter/setter pair follows the JavaBean naming pattern, so
 * reflection-based tools that use that pattern see one property per field.
 */
package com.renritix.sunboyparents.user.bean;

/**
 * UserBean declares no constructor, so the compiler supplies a public no-argument one that leaves
 * result, userinfo and msg null; reading getUserinfo() or getMsg() before any setter has run
 * yields null, which must be checked before dereferencing.
 */
public class UserBean {

    /**
     * result is an opaque String; nothing in this class compares it to particular values or
     * derives the presence of userinfo or msg from it.
     */
    private String result;

    /**
     * userinfo and msg are independent references; setting one leaves the other unchanged, so all
     * four combinations of null and non-null are possible and neither can be inferred from the
     * other.
     */
    private UserinfoBean userinfo;

    /**
     * Holds a MsgBean, whose field set duplicates UserinfoBean exactly, yet the declared type
     * differs, so a MsgBean cannot be assigned to userinfo or passed where a UserinfoBean is
     * expected.
     */
    private MsgBean msg;

    /**
     * Returns the stored reference directly; since String is immutable in Java, handing it out
     * cannot let a caller alter this object's state.
     */
    public String getResult() {
        return result;
    }

    /**
     * Stores the argument as given, including null or an empty string, replacing any earlier
     * value; there is no check and no side effect on userinfo or msg.
     */
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns the same UserinfoBean instance that was set, not a copy, so setters called on the
     * returned object change what later calls see. Example: getUserinfo().setTel("x") followed by
     * getUserinfo().getTel() yields "x".
     */
    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    /**
     * Keeps a reference to the caller's object rather than copying it; the caller and this
     * UserBean then share one UserinfoBean, and a change made through either reference is visible
     * through both. Passing null clears the property.
     */
    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * Like getUserinfo, hands back the shared nested instance itself, so its fields can be read or
     * changed in place.
     */
    public MsgBean getMsg() {
        return msg;
    }

    /**
     * Replaces the msg reference without touching userinfo; the previous MsgBean, if any, is no
     * longer reachable from this object but is itself unchanged.
     */
    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    /**
     * Declared static, so it can be created with new UserBean.UserinfoBean() without an enclosing
     * UserBean and holds no hidden reference to one; reflective creation through a no-argument
     * constructor works for such a class, whereas a non-static inner class's constructor would
     * need the outer instance.
     */
    public static class UserinfoBean {
        /**
         * Every field is a String that starts null, including those whose names suggest ids,
         * counts, times or flags, so no format, range or type is enforced when they are set.
         */
        private String userid;
        private String usertype;
        private String idCard;
        private String username;
        private String username1;
        private String parentname;
        private String nickname;
        private String nickname1;
        private String handcicleid;
        private String sex;
        private String headimg;
        private String tel;
        /**
         * addedtime and lastlogintime are kept as text; String.compareTo orders them character by
         * character, which matches chronological order only if every value uses one fixed-width
         * layout, so other comparisons need parsing first.
         */
        private String addedtime;
        private String address;
        private String usestate;
        private String lastlogintime;
        private String parentnum;
        private String password;
        private String userpassword;
        private String dianpingshu;
        private String personerwriter;
        private String babyheight;
        private String bangjitongzhi;
        private String schoolid;
        private String classid;
        private String schoolareaid;
        private String schoolroom;
        private String classchatroomid;
        private String babyname;
        /**
         * headImg sits beside headimg, declared earlier; Java names are case-sensitive, so these
         * are two separate fields with separate accessors (getHeadimg and getHeadImg), and setting
         * one never changes the other.
         */
        private String headImg;
        /**
         * babyheadImg likewise coexists with babyheadimg further down; the bean properties are
         * named "babyheadImg" and "babyheadimg", so any name matching that ignores case would find
         * two candidates for one key.
         */
        private String babyheadImg;
        private String babybirthday;
        private String schoolname;
        private String babyid;
        private String activation;
        private String relactionwithchild;
        private String classname;
        private String forbidden;
        private String areaid;
        /**
         * The count-named and integral-named fields hold text, so arithmetic needs an explicit
         * conversion: Integer.parseInt("12") gives 12, while a null, empty or non-numeric value
         * throws NumberFormatException, which the caller must handle.
         */
        private String jobCount;
        private String noticeCount;
        private String teacherCount;
        private String photoCount;
        private String jobIntegral;
        private String noticeIntegral;
        private String photosIntegral;
        private String integralForDay;
        /**
         * Nothing here computes integral from jobIntegral, noticeIntegral, photosIntegral,
         * signinIntegral or rewardPoints, or keeps any of them consistent with the others; each is
         * set on its own.
         */
        private String rewardPoints;
        private String mark;
        private String signinIntegral;
        private String integral;
        private String babyheadimg;
        private String babysex;
        private String phonenum;
        private String childname;
        /**
         * token is stored and returned like every other field, with no format check here.
         */
        private String token;
        /**
         * watchstarttime and watchendtime are separate Strings with no check that one precedes the
         * other; either may be null while the other is set.
         */
        private String watchstarttime;
        private String watchendtime;

        /**
         * Each getter in this class is a plain field read with no defaulting, so an unset property
         * returns null rather than an empty string.
         */
        public String getUserid() {
            return userid;
        }

        /**
         * Each setter assigns the argument unchanged; passing null resets the property to its
         * initial state, and repeated calls keep only the last value.
         */
        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        /**
         * The pair getIdCard/setIdCard yields the bean property name "idCard", matching the field
         * name; renaming the field or the methods alone would make field-based and accessor-based
         * views of the class disagree.
         */
        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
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

        public String getParentname() {
            return parentname;
        }

        public void setParentname(String parentname) {
            this.parentname = parentname;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNickname1() {
            return nickname1;
        }

        public void setNickname1(String nickname1) {
            this.nickname1 = nickname1;
        }

        public String getHandcicleid() {
            return handcicleid;
        }

        public void setHandcicleid(String handcicleid) {
            this.handcicleid = handcicleid;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * getHeadimg reads headimg (lower-case i), not headImg; calling the wrong one of the two
         * getters silently returns the other field's value or null.
         */
        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddedtime() {
            return addedtime;
        }

        public void setAddedtime(String addedtime) {
            this.addedtime = addedtime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUsestate() {
            return usestate;
        }

        public void setUsestate(String usestate) {
            this.usestate = usestate;
        }

        public String getLastlogintime() {
            return lastlogintime;
        }

        public void setLastlogintime(String lastlogintime) {
            this.lastlogintime = lastlogintime;
        }

        public String getParentnum() {
            return parentnum;
        }

        public void setParentnum(String parentnum) {
            this.parentnum = parentnum;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getUserpassword() {
            return userpassword;
        }

        public void setUserpassword(String userpassword) {
            this.userpassword = userpassword;
        }

        public String getDianpingshu() {
            return dianpingshu;
        }

        public void setDianpingshu(String dianpingshu) {
            this.dianpingshu = dianpingshu;
        }

        public String getPersonerwriter() {
            return personerwriter;
        }

        public void setPersonerwriter(String personerwriter) {
            this.personerwriter = personerwriter;
        }

        public String getBabyheight() {
            return babyheight;
        }

        public void setBabyheight(String babyheight) {
            this.babyheight = babyheight;
        }

        public String getBangjitongzhi() {
            return bangjitongzhi;
        }

        public void setBangjitongzhi(String bangjitongzhi) {
            this.bangjitongzhi = bangjitongzhi;
        }

        public String getSchoolid() {
            return schoolid;
        }

        public void setSchoolid(String schoolid) {
            this.schoolid = schoolid;
        }

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String getSchoolareaid() {
            return schoolareaid;
        }

        public void setSchoolareaid(String schoolareaid) {
            this.schoolareaid = schoolareaid;
        }

        public String getSchoolroom() {
            return schoolroom;
        }

        public void setSchoolroom(String schoolroom) {
            this.schoolroom = schoolroom;
        }

        public String getClasschatroomid() {
            return classchatroomid;
        }

        public void setClasschatroomid(String classchatroomid) {
            this.classchatroomid = classchatroomid;
        }

        public String getBabyname() {
            return babyname;
        }

        public void setBabyname(String babyname) {
            this.babyname = babyname;
        }

        /**
         * Reads headImg, the camel-cased field, independent of the value behind getHeadimg.
         */
        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        /**
         * Returns babyheadImg; getBabyheadimg further down reads a different field.
         */
        public String getBabyheadImg() {
            return babyheadImg;
        }

        public void setBabyheadImg(String babyheadImg) {
            this.babyheadImg = babyheadImg;
        }

        public String getBabybirthday() {
            return babybirthday;
        }

        public void setBabybirthday(String babybirthday) {
            this.babybirthday = babybirthday;
        }

        public String getSchoolname() {
            return schoolname;
        }

        public void setSchoolname(String schoolname) {
            this.schoolname = schoolname;
        }

        public String getBabyid() {
            return babyid;
        }

        public void setBabyid(String babyid) {
            this.babyid = babyid;
        }

        public String getActivation() {
            return activation;
        }

        public void setActivation(String activation) {
            this.activation = activation;
        }

        public String getRelactionwithchild() {
            return relactionwithchild;
        }

        public void setRelactionwithchild(String relactionwithchild) {
            this.relactionwithchild = relactionwithchild;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public String getForbidden() {
            return forbidden;
        }

        public void setForbidden(String forbidden) {
            this.forbidden = forbidden;
        }

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        /**
         * Returns the raw text of jobCount; a numeric use needs parsing, with null and non-numeric
         * text handled first.
         */
        public String getJobCount() {
            return jobCount;
        }

        public void setJobCount(String jobCount) {
            this.jobCount = jobCount;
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

        public String getPhotoCount() {
            return photoCount;
        }

        public void setPhotoCount(String photoCount) {
            this.photoCount = photoCount;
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

        public String getIntegralForDay() {
            return integralForDay;
        }

        public void setIntegralForDay(String integralForDay) {
            this.integralForDay = integralForDay;
        }

        public String getRewardPoints() {
            return rewardPoints;
        }

        public void setRewardPoints(String rewardPoints) {
            this.rewardPoints = rewardPoints;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getSigninIntegral() {
            return signinIntegral;
        }

        public void setSigninIntegral(String signinIntegral) {
            this.signinIntegral = signinIntegral;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        /**
         * Reads babyheadimg, the lower-case twin of babyheadImg; the two are set independently and
         * may differ.
         */
        public String getBabyheadimg() {
            return babyheadimg;
        }

        public void setBabyheadimg(String babyheadimg) {
            this.babyheadimg = babyheadimg;
        }

        public String getBabysex() {
            return babysex;
        }

        public void setBabysex(String babysex) {
            this.babysex = babysex;
        }

        public String getPhonenum() {
            return phonenum;
        }

        public void setPhonenum(String phonenum) {
            this.phonenum = phonenum;
        }

        public String getChildname() {
            return childname;
        }

        public void setChildname(String childname) {
            this.childname = childname;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Returns the start value exactly as last set; no time zone or format is applied.
         */
        public String getWatchstarttime() {
            return watchstarttime;
        }

        public void setWatchstarttime(String watchstarttime) {
            this.watchstarttime = watchstarttime;
        }

        public String getWatchendtime() {
            return watchendtime;
        }

        /**
         * Last accessor of UserinfoBean; a field added to this class needs its own get/set pair to
         * be visible to accessor-based code, and the matching field in MsgBean is a separate
         * change.
         */
        public void setWatchendtime(String watchendtime) {
            this.watchendtime = watchendtime;
        }
    }

    /**
     * A second static nested class with exactly the same 58 String fields and accessors as
     * UserinfoBean, unrelated to it by inheritance or interface; copying one into the other means
     * calling each getter and matching setter in turn, 58 pairs, and a field added to one class
     * does not appear in the other.
     */
    public static class MsgBean {
        /**
         * As in UserinfoBean, each field starts null and holds whatever String was last set, with
         * no validation or cross-field rule.
         */
        private String userid;
        private String usertype;
        private String idCard;
        private String username;
        private String username1;
        private String parentname;
        private String nickname;
        private String nickname1;
        private String handcicleid;
        private String sex;
        private String headimg;
        private String tel;
        private String addedtime;
        private String address;
        private String usestate;
        private String lastlogintime;
        private String parentnum;
        private String password;
        private String userpassword;
        private String dianpingshu;
        private String personerwriter;
        private String babyheight;
        private String bangjitongzhi;
        private String schoolid;
        private String classid;
        private String schoolareaid;
        private String schoolroom;
        private String classchatroomid;
        private String babyname;
        /**
         * The headImg/headimg and babyheadImg/babyheadimg pairs recur here as distinct fields, so
         * reading through the wrong accessor returns the other field.
         */
        private String headImg;
        private String babyheadImg;
        private String babybirthday;
        private String schoolname;
        private String babyid;
        private String activation;
        private String relactionwithchild;
        private String classname;
        private String forbidden;
        private String areaid;
        /**
         * Counts and integral values are again text; convert with Integer.parseInt or similar and
         * handle NumberFormatException for null or non-numeric input.
         */
        private String jobCount;
        private String noticeCount;
        private String teacherCount;
        private String photoCount;
        private String jobIntegral;
        private String noticeIntegral;
        private String photosIntegral;
        private String integralForDay;
        private String rewardPoints;
        private String mark;
        private String signinIntegral;
        private String integral;
        private String babyheadimg;
        private String babysex;
        private String phonenum;
        private String childname;
        private String token;
        private String watchstarttime;
        private String watchendtime;

        /**
         * Getters in MsgBean return the stored reference without copying or defaulting, so an
         * unset property reads as null.
         */
        public String getUserid() {
            return userid;
        }

        /**
         * Setters in MsgBean overwrite the field with the argument, null included, and have no
         * effect on any UserinfoBean holding the same values.
         */
        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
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

        public String getParentname() {
            return parentname;
        }

        public void setParentname(String parentname) {
            this.parentname = parentname;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNickname1() {
            return nickname1;
        }

        public void setNickname1(String nickname1) {
            this.nickname1 = nickname1;
        }

        public String getHandcicleid() {
            return handcicleid;
        }

        public void setHandcicleid(String handcicleid) {
            this.handcicleid = handcicleid;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddedtime() {
            return addedtime;
        }

        public void setAddedtime(String addedtime) {
            this.addedtime = addedtime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUsestate() {
            return usestate;
        }

        public void setUsestate(String usestate) {
            this.usestate = usestate;
        }

        public String getLastlogintime() {
            return lastlogintime;
        }

        public void setLastlogintime(String lastlogintime) {
            this.lastlogintime = lastlogintime;
        }

        public String getParentnum() {
            return parentnum;
        }

        public void setParentnum(String parentnum) {
            this.parentnum = parentnum;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getUserpassword() {
            return userpassword;
        }

        public void setUserpassword(String userpassword) {
            this.userpassword = userpassword;
        }

        public String getDianpingshu() {
            return dianpingshu;
        }

        public void setDianpingshu(String dianpingshu) {
            this.dianpingshu = dianpingshu;
        }

        public String getPersonerwriter() {
            return personerwriter;
        }

        public void setPersonerwriter(String personerwriter) {
            this.personerwriter = personerwriter;
        }

        public String getBabyheight() {
            return babyheight;
        }

        public void setBabyheight(String babyheight) {
            this.babyheight = babyheight;
        }

        public String getBangjitongzhi() {
            return bangjitongzhi;
        }

        public void setBangjitongzhi(String bangjitongzhi) {
            this.bangjitongzhi = bangjitongzhi;
        }

        public String getSchoolid() {
            return schoolid;
        }

        public void setSchoolid(String schoolid) {
            this.schoolid = schoolid;
        }

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String getSchoolareaid() {
            return schoolareaid;
        }

        public void setSchoolareaid(String schoolareaid) {
            this.schoolareaid = schoolareaid;
        }

        public String getSchoolroom() {
            return schoolroom;
        }

        public void setSchoolroom(String schoolroom) {
            this.schoolroom = schoolroom;
        }

        public String getClasschatroomid() {
            return classchatroomid;
        }

        public void setClasschatroomid(String classchatroomid) {
            this.classchatroomid = classchatroomid;
        }

        public String getBabyname() {
            return babyname;
        }

        public void setBabyname(String babyname) {
            this.babyname = babyname;
        }

        /**
         * Reads headImg; getHeadimg above reads the lower-case field.
         */
        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getBabyheadImg() {
            return babyheadImg;
        }

        public void setBabyheadImg(String babyheadImg) {
            this.babyheadImg = babyheadImg;
        }

        public String getBabybirthday() {
            return babybirthday;
        }

        public void setBabybirthday(String babybirthday) {
            this.babybirthday = babybirthday;
        }

        public String getSchoolname() {
            return schoolname;
        }

        public void setSchoolname(String schoolname) {
            this.schoolname = schoolname;
        }

        public String getBabyid() {
            return babyid;
        }

        public void setBabyid(String babyid) {
            this.babyid = babyid;
        }

        public String getActivation() {
            return activation;
        }

        public void setActivation(String activation) {
            this.activation = activation;
        }

        public String getRelactionwithchild() {
            return relactionwithchild;
        }

        public void setRelactionwithchild(String relactionwithchild) {
            this.relactionwithchild = relactionwithchild;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public String getForbidden() {
            return forbidden;
        }

        public void setForbidden(String forbidden) {
            this.forbidden = forbidden;
        }

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public String getJobCount() {
            return jobCount;
        }

        public void setJobCount(String jobCount) {
            this.jobCount = jobCount;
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

        public String getPhotoCount() {
            return photoCount;
        }

        public void setPhotoCount(String photoCount) {
            this.photoCount = photoCount;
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

        public String getIntegralForDay() {
            return integralForDay;
        }

        public void setIntegralForDay(String integralForDay) {
            this.integralForDay = integralForDay;
        }

        public String getRewardPoints() {
            return rewardPoints;
        }

        public void setRewardPoints(String rewardPoints) {
            this.rewardPoints = rewardPoints;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getSigninIntegral() {
            return signinIntegral;
        }

        public void setSigninIntegral(String signinIntegral) {
            this.signinIntegral = signinIntegral;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        /**
         * Reads babyheadimg; getBabyheadImg reads the other field of nearly the same name.
         */
        public String getBabyheadimg() {
            return babyheadimg;
        }

        public void setBabyheadimg(String babyheadimg) {
            this.babyheadimg = babyheadimg;
        }

        public String getBabysex() {
            return babysex;
        }

        public void setBabysex(String babysex) {
            this.babysex = babysex;
        }

        public String getPhonenum() {
            return phonenum;
        }

        public void setPhonenum(String phonenum) {
            this.phonenum = phonenum;
        }

        public String getChildname() {
            return childname;
        }

        public void setChildname(String childname) {
            this.childname = childname;
        }

        /**
         * Returns token as stored; a MsgBean and a UserinfoBean may hold different tokens, since
         * nothing keeps them in step.
         */
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getWatchstarttime() {
            return watchstarttime;
        }

        public void setWatchstarttime(String watchstarttime) {
            this.watchstarttime = watchstarttime;
        }

        public String getWatchendtime() {
            return watchendtime;
        }

        /**
         * Final setter of MsgBean; like all the others it stores the argument without checking it
         * against watchstarttime.
         */
        public void setWatchendtime(String watchendtime) {
            this.watchendtime = watchendtime;
        }
    }
}
