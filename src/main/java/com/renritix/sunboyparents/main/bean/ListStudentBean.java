/*
 * Plain data holder for a response with a success flag, a code, a message and a result, where the
 * result nests one user record and a list of baby records. Every class here only stores and
 * returns what it is given: setters assign, getters return the same reference, and nothing
 * validates, converts or copies. Several fields appear twice under spellings that differ only in
 * case, and each such pair is two independent fields, so a value set through one spelling is not
 * seen through the other. Fields typed Object carry no compile-time type, so callers must check or
 * cast them.
 */
package com.renritix.sunboyparents.main.bean;

import java.util.List;

public class ListStudentBean {

    /**
     * Primitive, so it reads false until set.
     */
    private boolean success;
    /**
     * Kept as a String rather than a number, so callers compare it as text.
     */
    private String code;
    private String message;
    /**
     * Null until set, so a caller reaching into getResult().getBabysList() must check each step.
     */
    private ResultBean result;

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
     * Returns the stored reference itself, so changes made through it change this response.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Groups the user record and the baby list under one result object.
     */
    public static class ResultBean {

        private UserInfoBean userInfo;
        /**
         * The list reference is kept as given, not copied; a null or empty list is stored as it
         * is.
         */
        private List<BabysListBean> babysList;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Returns the same list object that setBabysList stored, so adding or removing items
         * through it changes this result.
         */
        public List<BabysListBean> getBabysList() {
            return babysList;
        }

        public void setBabysList(List<BabysListBean> babysList) {
            this.babysList = babysList;
        }

        /**
         * Holds one user record. Most fields are Object, and only the few typed String or int can
         * be read without a cast.
         */
        public static class UserInfoBean {

            private String userid;
            private String familyGroupId;
            private Object state;
            /**
             * userName and username are separate fields that differ only by case; the Object one
             * and the String one can hold different values.
             */
            private Object userName;
            private String username;
            /**
             * password and userpassword are likewise two separate fields, one typed Object and one
             * typed String.
             */
            private Object password;
            private String userpassword;
            private Object token;
            /**
             * nickName and nickname are also separate: getNickName returns the Object one and
             * getNickname the String one.
             */
            private Object nickName;
            private String nickname;
            private String headimg;
            private Object userSex;
            private Object userAddress;
            private Object personalWriter;
            private Object registerTime;
            private Object groupName;
            private Object groupId;
            private Object schoolId;
            private Object groupState;
            /**
             * The only int in this record, so it reads 0 when never set, where the Object fields
             * read null.
             */
            private int relation;
            private Object usertype;
            private Object id;
            private Object babyBirthday;
            private Object babyHeadimg;
            private Object className;
            /**
             * Spelled shoolNname, and its accessors getShoolNname and setShoolNname keep that
             * spelling, so callers must use it exactly.
             */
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

            public String getFamilyGroupId() {
                return familyGroupId;
            }

            public void setFamilyGroupId(String familyGroupId) {
                this.familyGroupId = familyGroupId;
            }

            /**
             * Returns whatever object was stored, with no conversion; a caller must cast it to the
             * type it expects.
             */
            public Object getState() {
                return state;
            }

            public void setState(Object state) {
                this.state = state;
            }

            /**
             * Reads the Object-typed field, not username, which getUsername returns.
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

            /**
             * Returns the String-typed field, independent of getPassword.
             */
            public String getUserpassword() {
                return userpassword;
            }

            public void setUserpassword(String userpassword) {
                this.userpassword = userpassword;
            }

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
             * Returns 0 if setRelation was never called.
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

            /**
             * The accessor names follow the field's spelling; this record has no getSchoolName.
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

            public Object getClassId() {
                return classId;
            }

            public void setClassId(Object classId) {
                this.classId = classId;
            }
        }

        /**
         * Holds one baby record, with more paired spellings than the user record: babyId/babyid,
         * childName/childname, babyHeadimg/babyheadimg, schoolId/schoolid, schoolName/schoolname,
         * classId/classid and className/classname, each pair being two separate fields.
         */
        public static class BabysListBean {

            /**
             * babyId and babyid are both String but separate, so setting one leaves the other
             * null.
             */
            private String babyId;
            private String babyid;
            private Object familyGroupId;
            /**
             * childName is Object while childname is String; only the String one is readable
             * without a cast.
             */
            private Object childName;
            private String childname;
            private String babySex;
            /**
             * Both image fields here are Object, so even the lower-case babyheadimg must be cast
             * or converted before it can be used as text.
             */
            private Object babyHeadimg;
            private Object babyheadimg;
            private String babyBirthday;
            private Object babyHeight;
            private Object nickHeadItem;
            /**
             * An int, so it reads 0 when never set, unlike the user record's state, which is
             * Object and reads null.
             */
            private int state;
            private Object schoolId;
            /**
             * schoolid is String while schoolId is Object, so the two spellings differ in type as
             * well as case.
             */
            private String schoolid;
            /**
             * Both school name spellings are String, held as two independent fields.
             */
            private String schoolName;
            private String schoolname;
            private Object classId;
            private String classid;
            private Object className;
            /**
             * classname is the String counterpart of the Object className.
             */
            private String classname;
            /**
             * gradeId is Object while gradeName is String, and neither has a second spelling in
             * this record.
             */
            private Object gradeId;
            private String gradeName;
            private String schooltype;
            private String schoolareaid;
            private Object idCard;
            /**
             * Same name and type as userid in the user record, but stored separately; nothing here
             * links the two.
             */
            private String userid;

            /**
             * Returns babyId, not babyid; the two getters differ only in the case of one letter.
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

            public Object getFamilyGroupId() {
                return familyGroupId;
            }

            public void setFamilyGroupId(Object familyGroupId) {
                this.familyGroupId = familyGroupId;
            }

            /**
             * Returns the Object-typed childName; getChildname returns the String one.
             */
            public Object getChildName() {
                return childName;
            }

            public void setChildName(Object childName) {
                this.childName = childName;
            }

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

            public Object getBabyHeadimg() {
                return babyHeadimg;
            }

            public void setBabyHeadimg(Object babyHeadimg) {
                this.babyHeadimg = babyHeadimg;
            }

            /**
             * Returns the Object held under the lower-case name; getBabyHeadimg returns the other
             * field.
             */
            public Object getBabyheadimg() {
                return babyheadimg;
            }

            public void setBabyheadimg(Object babyheadimg) {
                this.babyheadimg = babyheadimg;
            }

            public String getBabyBirthday() {
                return babyBirthday;
            }

            public void setBabyBirthday(String babyBirthday) {
                this.babyBirthday = babyBirthday;
            }

            public Object getBabyHeight() {
                return babyHeight;
            }

            public void setBabyHeight(Object babyHeight) {
                this.babyHeight = babyHeight;
            }

            public Object getNickHeadItem() {
                return nickHeadItem;
            }

            public void setNickHeadItem(Object nickHeadItem) {
                this.nickHeadItem = nickHeadItem;
            }

            /**
             * Returns 0 if setState was never called.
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
             * Returns the String schoolid; getSchoolId returns the Object schoolId.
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

            /**
             * Returns the lower-case schoolname, which may differ from getSchoolName.
             */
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

            /**
             * Returns the String classid; getClassId returns the Object field.
             */
            public String getClassid() {
                return classid;
            }

            public void setClassid(String classid) {
                this.classid = classid;
            }

            public Object getClassName() {
                return className;
            }

            public void setClassName(Object className) {
                this.className = className;
            }

            /**
             * Returns the String classname; getClassName returns the Object field.
             */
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

            /**
             * Returns the stored reference, which is null until setUserid is called.
             */
            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }
        }
    }
}
