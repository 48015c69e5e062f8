/*
 * Carries a success flag, a code, a message and a nested result that wraps one BabyInfoBean
 * describing a child. The object is filled and read only through getter and setter pairs. Nothing
 * validates, copies or converts a value, so the object holds whatever each setter was last given.
 * Reference fields stay null and the primitives stay false or 0 until set. Callers reach the child
 * data by chaining getResult().getBabyInfo(), and either step can return null.
 */
package com.renritix.sunboyparents.mine.bean;

public class ChangeChildMessageBean {

    /**
     * As a primitive this can never be null, so an object whose setter never ran reads as false,
     * the same as an explicit failure.
     */
    private boolean success;
    private String code;
    private String message;
    /**
     * Stays null until setResult runs, so getResult().getBabyInfo() throws NullPointerException on
     * an object with no result.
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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Holds exactly one BabyInfoBean and nothing else; its only role is to add one more level of
     * nesting between the outer object and the child data.
     */
    public static class ResultBean {

        private BabyInfoBean babyInfo;

        public BabyInfoBean getBabyInfo() {
            return babyInfo;
        }

        public void setBabyInfo(BabyInfoBean babyInfo) {
            this.babyInfo = babyInfo;
        }

        /**
         * Several fields come in pairs whose names differ only in letter case, such as babyId and
         * babyid, childName and childname, schoolId and schoolid, and classId and classid. Each of
         * these is a separate field with its own getter and setter. No setter writes to its
         * partner. For example, after setBabyid("7") is called, getBabyId() still returns null. In
         * some pairs the two members also differ in type, for instance childName is a String and
         * childname is an Object.
         */
        public static class BabyInfoBean {

            private String babyId;
            private String babyid;
            /**
             * Fields declared as Object accept a value of any type. Readers must test the value
             * with instanceof before casting it, or a ClassCastException is thrown at the point of
             * the cast.
             */
            private Object familyGroupId;
            private String childName;
            private Object childname;
            private String babySex;
            private String babyHeadimg;
            private Object babyheadimg;
            private String babyBirthday;
            private String babyHeight;
            private Object nickHeadItem;
            /**
             * As an int this defaults to 0 and cannot be null, so a state that was never set
             * cannot be told apart from a state explicitly set to 0.
             */
            private int state;
            private String schoolId;
            private Object schoolid;
            private Object schoolName;
            private Object schoolname;
            private String classId;
            private Object classid;
            private Object className;
            private Object classname;
            private String gradeId;
            private Object gradeName;
            private Object schooltype;
            private Object schoolareaid;
            private String idCard;
            private Object userid;
            private Object imgsPath;

            /**
             * Reads only babyId and ignores babyid, so a caller has to know which of the two was
             * filled.
             */
            public String getBabyId() {
                return babyId;
            }

            public void setBabyId(String babyId) {
                this.babyId = babyId;
            }

            /**
             * Here both members of the pair are String, yet they are still independent. Setting
             * one of them leaves the other at its own value, which is null if it was never set.
             */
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

            public String getChildName() {
                return childName;
            }

            public void setChildName(String childName) {
                this.childName = childName;
            }

            /**
             * Returns whatever object was stored. Passing the result to String.valueOf gives the
             * text "null" for a null value, while calling toString() on a null value throws.
             */
            public Object getChildname() {
                return childname;
            }

            public void setChildname(Object childname) {
                this.childname = childname;
            }

            public String getBabySex() {
                return babySex;
            }

            public void setBabySex(String babySex) {
                this.babySex = babySex;
            }

            public String getBabyHeadimg() {
                return babyHeadimg;
            }

            public void setBabyHeadimg(String babyHeadimg) {
                this.babyHeadimg = babyHeadimg;
            }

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
             * Returns 0 when setState was never called, because that is the default value of an
             * int field.
             */
            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(String schoolId) {
                this.schoolId = schoolId;
            }

            /**
             * Independent of getSchoolId, which returns the String field. For example,
             * setSchoolId("12") leaves getSchoolid() returning null.
             */
            public Object getSchoolid() {
                return schoolid;
            }

            public void setSchoolid(Object schoolid) {
                this.schoolid = schoolid;
            }

            public Object getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(Object schoolName) {
                this.schoolName = schoolName;
            }

            public Object getSchoolname() {
                return schoolname;
            }

            public void setSchoolname(Object schoolname) {
                this.schoolname = schoolname;
            }

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public Object getClassid() {
                return classid;
            }

            public void setClassid(Object classid) {
                this.classid = classid;
            }

            public Object getClassName() {
                return className;
            }

            public void setClassName(Object className) {
                this.className = className;
            }

            public Object getClassname() {
                return classname;
            }

            public void setClassname(Object classname) {
                this.classname = classname;
            }

            public String getGradeId() {
                return gradeId;
            }

            public void setGradeId(String gradeId) {
                this.gradeId = gradeId;
            }

            /**
             * Has no matching gradeId-style lowercase twin, unlike the school and class fields. It
             * is simply the Object counterpart stored beside the String gradeId.
             */
            public Object getGradeName() {
                return gradeName;
            }

            public void setGradeName(Object gradeName) {
                this.gradeName = gradeName;
            }

            public Object getSchooltype() {
                return schooltype;
            }

            public void setSchooltype(Object schooltype) {
                this.schooltype = schooltype;
            }

            public Object getSchoolareaid() {
                return schoolareaid;
            }

            public void setSchoolareaid(Object schoolareaid) {
                this.schoolareaid = schoolareaid;
            }

            public String getIdCard() {
                return idCard;
            }

            /**
             * Stores the reference exactly as given, with no format or length check, so an empty
             * string or null is kept as it is.
             */
            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public Object getUserid() {
                return userid;
            }

            public void setUserid(Object userid) {
                this.userid = userid;
            }

            public Object getImgsPath() {
                return imgsPath;
            }

            public void setImgsPath(Object imgsPath) {
                this.imgsPath = imgsPath;
            }
        }
    }
}
