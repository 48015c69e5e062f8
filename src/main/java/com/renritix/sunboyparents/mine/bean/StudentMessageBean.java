/*
 * Carries a success flag, a code, a message and a nested result holding one BabyInfoBean and a
 * list of FamilyListBean entries. The object is filled and read only through getter and setter
 * pairs, with no validation or copying. Callers reach the child through getResult().getBabyInfo()
 * and the family members through getResult().getFamilyList(). Every reference in that chain may be
 * null before its setter runs. The BabyInfoBean here shares field names with the one in
 * ChangeChildMessageBean but declares several of them with different types.
 */
package com.renritix.sunboyparents.mine.bean;

import java.util.List;

public class StudentMessageBean {

    /**
     * Defaults to false when never set, the same as an explicit failure.
     */
    private boolean success;
    private String code;
    private String message;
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
     * Groups the child record with the list of family members in one object; the two fields are
     * independent and either can be set without the other.
     */
    public static class ResultBean {

        private BabyInfoBean babyInfo;
        /**
         * The list reference is stored and returned as is, so changes made through getFamilyList()
         * reach every holder of that list. It stays null until set, so it must be checked before
         * iterating.
         */
        private List<FamilyListBean> familyList;

        public BabyInfoBean getBabyInfo() {
            return babyInfo;
        }

        public void setBabyInfo(BabyInfoBean babyInfo) {
            this.babyInfo = babyInfo;
        }

        public List<FamilyListBean> getFamilyList() {
            return familyList;
        }

        public void setFamilyList(List<FamilyListBean> familyList) {
            this.familyList = familyList;
        }

        /**
         * A separate class from ChangeChildMessageBean.ResultBean.BabyInfoBean, with no conversion
         * between the two. Several types differ between them. For example, babyId is Object here
         * but String there, and schoolName is String here but Object there.
         */
        public static class BabyInfoBean {

            /**
             * babyId and babyid are two independent Object fields. After setBabyId(5), getBabyid()
             * still returns null.
             */
            private Object babyId;
            private Object babyid;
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
             * An int that defaults to 0 when never set, and 0 cannot be told apart from an
             * explicit value.
             */
            private int state;
            private Object schoolId;
            private Object schoolid;
            /**
             * schoolName and schoolname are both String and are stored separately. Setting one
             * leaves the other null until it is set too.
             */
            private String schoolName;
            private String schoolname;
            private Object classId;
            private Object classid;
            private Object className;
            private Object classname;
            private Object gradeId;
            private Object gradeName;
            private Object schooltype;
            private Object schoolareaid;
            /**
             * Typed Object here, whereas idCard is a String in ChangeChildMessageBean. Code that
             * moves the value between the two classes must convert it, for example with
             * String.valueOf.
             */
            private Object idCard;
            private Object userid;
            private Object imgsPath;

            /**
             * Returns the stored Object unchanged. Treating it as text needs a type check or
             * String.valueOf, which turns null into the text "null".
             */
            public Object getBabyId() {
                return babyId;
            }

            public void setBabyId(Object babyId) {
                this.babyId = babyId;
            }

            public Object getBabyid() {
                return babyid;
            }

            public void setBabyid(Object babyid) {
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

            public Object getSchoolid() {
                return schoolid;
            }

            public void setSchoolid(Object schoolid) {
                this.schoolid = schoolid;
            }

            /**
             * Returns only schoolName; schoolname is read through getSchoolname.
             */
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

            public Object getGradeId() {
                return gradeId;
            }

            public void setGradeId(Object gradeId) {
                this.gradeId = gradeId;
            }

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

            public Object getIdCard() {
                return idCard;
            }

            public void setIdCard(Object idCard) {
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

        /**
         * Every field is a String except relationId, which is an int. The getters and setters
         * follow the field one to one, although they are listed in a different order from the
         * fields.
         */
        public static class FamilyListBean {

            private String userid;
            /**
             * nickName and userName are separate fields, and oldUserName is a third. None of the
             * setters update any of the others.
             */
            private String nickName;
            private String userName;
            private String registerTime;
            /**
             * relation and relationId are stored separately. Setting relation to some text leaves
             * relationId at 0 unless setRelationId is also called.
             */
            private String relation;
            private int relationId;
            private String headImg;
            /**
             * headImg and imgsPath are independent Strings, and no code here joins one to the
             * other.
             */
            private String imgsPath;
            private String oldUserName;
            /**
             * A String, not a boolean or int, so it has to be compared by content with equals.
             */
            private String userState;

            public String getUserState() {
                return userState;
            }

            public void setUserState(String userState) {
                this.userState = userState;
            }

            public String getOldUserName() {
                return oldUserName;
            }

            public void setOldUserName(String oldUserName) {
                this.oldUserName = oldUserName;
            }

            public String getImgsPath() {
                return imgsPath;
            }

            public void setImgsPath(String imgsPath) {
                this.imgsPath = imgsPath;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }

            /**
             * Returns a String here, whereas userid is an Object in the BabyInfoBean classes, so
             * comparing the two needs a conversion.
             */
            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getRegisterTime() {
                return registerTime;
            }

            public void setRegisterTime(String registerTime) {
                this.registerTime = registerTime;
            }

            /**
             * Returns 0 when setRelationId was never called.
             */
            public int getRelationId() {
                return relationId;
            }

            public void setRelationId(int relationId) {
                this.relationId = relationId;
            }
        }
    }
}
