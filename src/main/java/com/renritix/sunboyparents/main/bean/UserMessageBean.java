/*
 * Holds a success flag, a code, a message and a ResultBean. The ResultBean groups one UserInfoBean
 * with two lists: babysList of BabysListBean and familyGroup of FamilyGroupBean. All four types
 * are plain holders: each getter returns its field as stored and each setter overwrites it, with
 * no validation, copying or cross-field logic. Many fields are typed Object, so a caller gets back
 * whatever was set and must test its type before casting. Several names differ only by letter
 * case, such as username and userName; each is a separate field, so setting one leaves the other
 * untouched.
 */
package com.renritix.sunboyparents.main.bean;

import java.util.List;

/**
 * A new instance has success false and code, message and result all null, so getResult must be
 * checked for null before reading the user info or either list.
 */
public class UserMessageBean {

    /**
     * Not linked to code or message; a true flag can sit beside any code, including null.
     */
    private boolean success;
    private String code;
    private String message;
    /**
     * The only link to the nested data; replacing it through setResult swaps the user info and
     * both lists at once.
     */
    private ResultBean result;

    /**
     * Returns false both for an explicit false and for a bean whose setSuccess never ran.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * May return null on a fresh instance, because nothing creates a ResultBean lazily.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be built without a UserMessageBean and attached afterwards through
     * setResult.
     */
    public static class ResultBean {

        /**
         * A single UserInfoBean reference, null until setUserInfo runs; it is not a list, so one
         * result carries at most one user info.
         */
        private UserInfoBean userInfo;
        /**
         * Both lists are held by reference: the getters return the same list object that was
         * passed in, so adding or removing items through either side changes what the bean
         * reports.
         */
        private List<BabysListBean> babysList;
        /**
         * familyGroup defaults to null, not to an empty list, so a loop over getFamilyGroup must
         * guard against null first.
         */
        private List<FamilyGroupBean> familyGroup;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Makes no defensive copy: it returns an empty list if an empty list was set, and null if
         * null was set.
         */
        public List<BabysListBean> getBabysList() {
            return babysList;
        }

        /**
         * Stores the given list as is, including null; a later setBabysList replaces the reference
         * rather than merging the items.
         */
        public void setBabysList(List<BabysListBean> babysList) {
            this.babysList = babysList;
        }

        public List<FamilyGroupBean> getFamilyGroup() {
            return familyGroup;
        }

        /**
         * Replaces the whole familyGroup reference; items from the earlier list are not carried
         * over.
         */
        public void setFamilyGroup(List<FamilyGroupBean> familyGroup) {
            this.familyGroup = familyGroup;
        }

        /**
         * Its fields mix three types: token, username, userpassword, headimg, nickname,
         * familyGroupId and userid are String, relation is the one int, and every other field is
         * Object.
         */
        public static class UserInfoBean {

            /**
             * Typed Object, so the getter hands back whatever was stored, for example a String or
             * a Number; code reading id must check the type before casting, or a
             * ClassCastException follows.
             */
            private Object id;
            private Object state;
            private String familyGroupId;
            private Object password;
            /**
             * username (String) and userName (Object, declared below) are distinct fields;
             * getUsername and getUserName differ only in the case of N and read different values.
             */
            private String username;
            private String userpassword;
            private String token;
            private Object userName;
            private Object usertype;
            private Object registerTime;
            private String headimg;
            private Object userSex;
            private Object userAddress;
            private Object personalWriter;
            /**
             * nickName is Object while nickname below is String; the two are set and read
             * independently, so a value set through setNickname is not visible through
             * getNickName.
             */
            private Object nickName;
            private String nickname;
            private Object babyBirthday;
            private Object babyHeadimg;
            private Object className;
            /**
             * shoolNname keeps this exact spelling in the field, the getter and the setter, so
             * callers must use getShoolNname and setShoolNname as written.
             */
            private Object shoolNname;
            private Object gradeName;
            private Object gradeId;
            private Object classId;
            private Object groupName;
            private Object groupId;
            private Object schoolId;
            private Object groupState;
            /**
             * relation is a primitive int, so it reads 0 when never set and can never be null,
             * unlike the Object fields around it.
             */
            private int relation;
            private String userid;

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getFamilyGroupId() {
                return familyGroupId;
            }

            public void setFamilyGroupId(String familyGroupId) {
                this.familyGroupId = familyGroupId;
            }

            public Object getState() {
                return state;
            }

            public void setState(Object state) {
                this.state = state;
            }

            /**
             * Returns the Object field userName, not the String username read by getUsername.
             */
            public Object getUserName() {
                return userName;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
                this.password = password;
            }

            public String getUserpassword() {
                return userpassword;
            }

            public void setUserpassword(String userpassword) {
                this.userpassword = userpassword;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public Object getNickName() {
                return nickName;
            }

            public void setNickName(Object nickName) {
                this.nickName = nickName;
            }

            /**
             * Reads the String nickname; getNickName above reads the separate Object field.
             */
            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public Object getUserSex() {
                return userSex;
            }

            public void setUserSex(Object userSex) {
                this.userSex = userSex;
            }

            public Object getUserAddress() {
                return userAddress;
            }

            public void setUserAddress(Object userAddress) {
                this.userAddress = userAddress;
            }

            public Object getPersonalWriter() {
                return personalWriter;
            }

            public void setPersonalWriter(Object personalWriter) {
                this.personalWriter = personalWriter;
            }

            public Object getRegisterTime() {
                return registerTime;
            }

            public void setRegisterTime(Object registerTime) {
                this.registerTime = registerTime;
            }

            public Object getGroupName() {
                return groupName;
            }

            public void setGroupName(Object groupName) {
                this.groupName = groupName;
            }

            public Object getGroupId() {
                return groupId;
            }

            public void setGroupId(Object groupId) {
                this.groupId = groupId;
            }

            public Object getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(Object schoolId) {
                this.schoolId = schoolId;
            }

            public Object getGroupState() {
                return groupState;
            }

            public void setGroupState(Object groupState) {
                this.groupState = groupState;
            }

            /**
             * Returns 0 until setRelation runs, so callers cannot tell an unset relation from a
             * real 0.
             */
            public int getRelation() {
                return relation;
            }

            public void setRelation(int relation) {
                this.relation = relation;
            }

            public Object getUsertype() {
                return usertype;
            }

            public void setUsertype(Object usertype) {
                this.usertype = usertype;
            }

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public Object getBabyBirthday() {
                return babyBirthday;
            }

            public void setBabyBirthday(Object babyBirthday) {
                this.babyBirthday = babyBirthday;
            }

            public Object getBabyHeadimg() {
                return babyHeadimg;
            }

            public void setBabyHeadimg(Object babyHeadimg) {
                this.babyHeadimg = babyHeadimg;
            }

            public Object getClassName() {
                return className;
            }

            public void setClassName(Object className) {
                this.className = className;
            }

            public Object getShoolNname() {
                return shoolNname;
            }

            public void setShoolNname(Object shoolNname) {
                this.shoolNname = shoolNname;
            }

            public Object getGradeName() {
                return gradeName;
            }

            public void setGradeName(Object gradeName) {
                this.gradeName = gradeName;
            }

            public Object getGradeId() {
                return gradeId;
            }

            public void setGradeId(Object gradeId) {
                this.gradeId = gradeId;
            }

            public Object getClassId() {
                return classId;
            }

            public void setClassId(Object classId) {
                this.classId = classId;
            }
        }

        /**
         * Holds several pairs whose names differ only by case, such as babyId and babyid,
         * childName and childname, babyHeadimg and babyheadimg, schoolId and schoolid, schoolName
         * and schoolname, classId and classid, and className and classname; each member of a pair
         * has its own storage.
         */
        public static class BabysListBean {

            /**
             * babyId and babyid are both String yet separate; a reader that checks one will see
             * null if only the other was set.
             */
            private String babyId;
            private String babyid;
            /**
             * childName is Object and childname is String, so the same value stored in each comes
             * back with different static types.
             */
            private Object childName;
            private String childname;
            private String familyGroupId;
            private String userid;
            private String babySex;
            /**
             * babyBirthday is a String here but Object in UserInfoBean and FamilyGroupBean, so
             * code moving it from those types into this one needs a check or cast.
             */
            private String babyBirthday;
            private Object babyHeadimg;
            private String babyheadimg;
            /**
             * schoolareaid and schooltype are plain Strings with no case-variant twin, unlike
             * schoolId and schoolName in this type.
             */
            private String schoolareaid;
            private String schooltype;
            private Object className;
            /**
             * babyHeight is a String, so any numeric use needs parsing by the caller; the bean
             * stores the text as given.
             */
            private String babyHeight;
            private Object nickHeadItem;
            /**
             * state is an int here and defaults to 0, while the state fields of UserInfoBean and
             * FamilyGroupBean are Object and default to null.
             */
            private int state;
            private Object schoolId;
            private String schoolid;
            private String schoolName;
            private String schoolname;
            private Object classId;
            private String classid;
            private String classname;
            /**
             * gradeName is a String here, while gradeId next to it stays Object.
             */
            private String gradeName;
            private Object gradeId;
            /**
             * Typed Object and only stored and returned; no method inspects it.
             */
            private Object idCard;


            /**
             * Returns babyId with a capital I; getBabyid below returns the other, lower-case
             * field.
             */
            public String getBabyId() {
                return babyId;
            }

            public void setBabyId(String babyId) {
                this.babyId = babyId;
            }

            public String getBabyid() {
                return babyid;
            }

            public void setBabyid(String babyid) {
                this.babyid = babyid;
            }

            public String getFamilyGroupId() {
                return familyGroupId;
            }

            public void setFamilyGroupId(String familyGroupId) {
                this.familyGroupId = familyGroupId;
            }

            public Object getChildName() {
                return childName;
            }

            public void setChildName(Object childName) {
                this.childName = childName;
            }

            /**
             * Reads the String childname, while getChildName above returns the Object childName.
             */
            public String getChildname() {
                return childname;
            }

            public void setChildname(String childname) {
                this.childname = childname;
            }

            public String getBabySex() {
                return babySex;
            }

            public void setBabySex(String babySex) {
                this.babySex = babySex;
            }

            /**
             * Returns the Object field babyHeadimg; the String babyheadimg comes from
             * getBabyheadimg below.
             */
            public Object getBabyHeadimg() {
                return babyHeadimg;
            }

            public void setBabyHeadimg(Object babyHeadimg) {
                this.babyHeadimg = babyHeadimg;
            }

            public String getBabyheadimg() {
                return babyheadimg;
            }

            public void setBabyheadimg(String babyheadimg) {
                this.babyheadimg = babyheadimg;
            }

            public String getBabyBirthday() {
                return babyBirthday;
            }

            public void setBabyBirthday(String babyBirthday) {
                this.babyBirthday = babyBirthday;
            }

            public String getBabyHeight() {
                return babyHeight;
            }

            public void setBabyHeight(String babyHeight) {
                this.babyHeight = babyHeight;
            }

            public Object getNickHeadItem() {
                return nickHeadItem;
            }

            public void setNickHeadItem(Object nickHeadItem) {
                this.nickHeadItem = nickHeadItem;
            }

            /**
             * Primitive getter, so an unset state reads 0.
             */
            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public Object getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(Object schoolId) {
                this.schoolId = schoolId;
            }

            /**
             * Reads the String schoolid, separate from the Object returned by getSchoolId above.
             */
            public String getSchoolid() {
                return schoolid;
            }

            public void setSchoolid(String schoolid) {
                this.schoolid = schoolid;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getSchoolname() {
                return schoolname;
            }

            public void setSchoolname(String schoolname) {
                this.schoolname = schoolname;
            }

            public Object getClassId() {
                return classId;
            }

            public void setClassId(Object classId) {
                this.classId = classId;
            }

            public String getClassid() {
                return classid;
            }

            public void setClassid(String classid) {
                this.classid = classid;
            }

            /**
             * Returns the Object className; getClassname below returns the separate String
             * classname.
             */
            public Object getClassName() {
                return className;
            }

            public void setClassName(Object className) {
                this.className = className;
            }

            public String getClassname() {
                return classname;
            }

            public void setClassname(String classname) {
                this.classname = classname;
            }

            public Object getGradeId() {
                return gradeId;
            }

            public void setGradeId(Object gradeId) {
                this.gradeId = gradeId;
            }

            public String getGradeName() {
                return gradeName;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }

            public String getSchooltype() {
                return schooltype;
            }

            public void setSchooltype(String schooltype) {
                this.schooltype = schooltype;
            }

            public String getSchoolareaid() {
                return schoolareaid;
            }

            public void setSchoolareaid(String schoolareaid) {
                this.schoolareaid = schoolareaid;
            }

            public Object getIdCard() {
                return idCard;
            }

            public void setIdCard(Object idCard) {
                this.idCard = idCard;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }

        /**
         * Repeats the field names of UserInfoBean except userName, but username, userpassword,
         * token and headimg are Object here instead of String. Values taken from a UserInfoBean
         * can therefore be stored directly, while values read back need a check or cast.
         */
        public static class FamilyGroupBean {

            /**
             * userid, familyGroupId and nickname are String and relation is int; every other field
             * in this type is Object and starts null.
             */
            private String userid;
            private String familyGroupId;
            private Object state;
            private Object groupName;
            private Object groupId;
            private Object schoolId;
            private Object groupState;
            /**
             * Defaults to 0, like relation in UserInfoBean; the two fields are not linked, so
             * changing one leaves the other unchanged.
             */
            private int relation;
            private Object username;
            private Object password;
            private Object userpassword;
            private Object token;
            private Object nickName;
            private String nickname;
            private Object headimg;
            private Object userSex;
            private Object userAddress;
            private Object personalWriter;
            private Object registerTime;
            private Object usertype;
            private Object id;
            private Object babyBirthday;
            private Object babyHeadimg;
            private Object className;
            private Object shoolNname;
            private Object gradeName;
            private Object gradeId;
            private Object classId;

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            /**
             * familyGroupId is a String here, as in UserInfoBean and BabysListBean, so the same
             * value can be compared across the three types without casting.
             */
            public String getFamilyGroupId() {
                return familyGroupId;
            }

            public void setFamilyGroupId(String familyGroupId) {
                this.familyGroupId = familyGroupId;
            }

            public Object getState() {
                return state;
            }

            public void setState(Object state) {
                this.state = state;
            }

            public Object getGroupName() {
                return groupName;
            }

            public void setGroupName(Object groupName) {
                this.groupName = groupName;
            }

            public Object getGroupId() {
                return groupId;
            }

            public void setGroupId(Object groupId) {
                this.groupId = groupId;
            }

            public Object getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(Object schoolId) {
                this.schoolId = schoolId;
            }

            public Object getGroupState() {
                return groupState;
            }

            public void setGroupState(Object groupState) {
                this.groupState = groupState;
            }

            public int getRelation() {
                return relation;
            }

            public void setRelation(int relation) {
                this.relation = relation;
            }

            /**
             * Returns Object here, not String as in UserInfoBean, so a caller expecting text must
             * check or cast.
             */
            public Object getUsername() {
                return username;
            }

            public void setUsername(Object username) {
                this.username = username;
            }

            public Object getPassword() {
                return password;
            }

            public void setPassword(Object password) {
                this.password = password;
            }

            public Object getUserpassword() {
                return userpassword;
            }

            public void setUserpassword(Object userpassword) {
                this.userpassword = userpassword;
            }

            /**
             * token is Object in this type, so, as with getUsername, callers must test it before
             * using it as a String.
             */
            public Object getToken() {
                return token;
            }

            public void setToken(Object token) {
                this.token = token;
            }

            public Object getNickName() {
                return nickName;
            }

            public void setNickName(Object nickName) {
                this.nickName = nickName;
            }

            /**
             * Returns the String nickname; getNickName above reads the separate Object nickName.
             */
            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public Object getHeadimg() {
                return headimg;
            }

            public void setHeadimg(Object headimg) {
                this.headimg = headimg;
            }

            public Object getUserSex() {
                return userSex;
            }

            public void setUserSex(Object userSex) {
                this.userSex = userSex;
            }

            public Object getUserAddress() {
                return userAddress;
            }

            public void setUserAddress(Object userAddress) {
                this.userAddress = userAddress;
            }

            public Object getPersonalWriter() {
                return personalWriter;
            }

            public void setPersonalWriter(Object personalWriter) {
                this.personalWriter = personalWriter;
            }

            public Object getRegisterTime() {
                return registerTime;
            }

            public void setRegisterTime(Object registerTime) {
                this.registerTime = registerTime;
            }

            public Object getUsertype() {
                return usertype;
            }

            public void setUsertype(Object usertype) {
                this.usertype = usertype;
            }

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public Object getBabyBirthday() {
                return babyBirthday;
            }

            public void setBabyBirthday(Object babyBirthday) {
                this.babyBirthday = babyBirthday;
            }

            public Object getBabyHeadimg() {
                return babyHeadimg;
            }

            public void setBabyHeadimg(Object babyHeadimg) {
                this.babyHeadimg = babyHeadimg;
            }

            public Object getClassName() {
                return className;
            }

            public void setClassName(Object className) {
                this.className = className;
            }

            /**
             * Spelled the same as in UserInfoBean, so both types expose getShoolNname.
             */
            public Object getShoolNname() {
                return shoolNname;
            }

            public void setShoolNname(Object shoolNname) {
                this.shoolNname = shoolNname;
            }

            public Object getGradeName() {
                return gradeName;
            }

            public void setGradeName(Object gradeName) {
                this.gradeName = gradeName;
            }

            public Object getGradeId() {
                return gradeId;
            }

            public void setGradeId(Object gradeId) {
                this.gradeId = gradeId;
            }

            /**
             * Returns the Object classId as stored; a String classid exists only on BabysListBean.
             */
            public Object getClassId() {
                return classId;
            }

            public void setClassId(Object classId) {
                this.classId = classId;
            }
        }
    }
}
