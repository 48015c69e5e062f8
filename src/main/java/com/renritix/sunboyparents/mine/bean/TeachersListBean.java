/*
 * Models a reply with a success flag, a code, a message and a nested result that carries a list of
 * entries, each a flat record of optional values. Reaching one entry takes getResult, then
 * getTeacherList, then an element, and any of those levels can be null when never set, so each
 * step needs a check. The success flag reads false until set. In each entry only userid, nickName
 * and headimg are typed as String, and every other entry value is an Object whose runtime type a
 * reader must test before casting.
 */
package com.renritix.sunboyparents.mine.bean;

import java.util.List;

/**
 * 老师团队列表
 */

public class TeachersListBean {

    /**
     * A primitive boolean, so it defaults to false and an unset flag is indistinguishable from an
     * explicit false.
     */
    private boolean success;
    /**
     * Held as text, so comparing it needs equals rather than ==, and a caller that parses it must
     * handle null.
     */
    private String code;
    private String message;
    /**
     * Null until setResult runs; getResult().getTeacherList() would then throw
     * NullPointerException, so a caller should check this level first.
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
     * Returns the stored ResultBean itself, so changes made through it affect this reply.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * A static nested holder whose only content is the entry list; it can be created without an
     * outer instance.
     */
    public static class ResultBean {
        /**
         * The list reference is stored and returned as is, with no copy, so outside edits to it
         * are seen here; it stays null until set.
         */
        private List<TeacherListBean> teacherList;

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<TeacherListBean> teacherList) {
            this.teacherList = teacherList;
        }

        /**
         * A static nested record. Every field has a single getter and setter touching only that
         * field, and no constructor is declared, so all fields start null.
         */
        public static class TeacherListBean {

            /**
             * One of only three String fields in this record, so it can be used as text directly
             * without a type check.
             */
            private String userid;
            private Object familyGroupId;
            private Object state;
            /**
             * Separate from username on the next line; both are Object, and neither setter updates
             * the other.
             */
            private Object userName;
            private Object username;
            private Object password;
            private Object userpassword;
            private Object token;
            /**
             * Typed String, while nickname on the next line is Object; they are independent
             * fields, so a reader must pick one and handle the other being null.
             */
            private String nickName;
            private Object nickname;
            private String headimg;
            private Object userSex;
            private Object userAddress;
            private Object personalWriter;
            private Object registerTime;
            private Object groupName;
            private Object groupId;
            private Object schoolId;
            private Object groupState;
            private Object relation;
            private Object usertype;
            private Object imgsPath;
            private Object memberEndTime;
            /**
             * Unrelated in this class to userid; the two are stored separately and can differ or
             * be null independently.
             */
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

            public Object getFamilyGroupId() {
                return familyGroupId;
            }

            public void setFamilyGroupId(Object familyGroupId) {
                this.familyGroupId = familyGroupId;
            }

            public Object getState() {
                return state;
            }

            public void setState(Object state) {
                this.state = state;
            }

            public Object getUserName() {
                return userName;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }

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

            public Object getToken() {
                return token;
            }

            public void setToken(Object token) {
                this.token = token;
            }

            /**
             * Returns the String field nickName; getNickname below returns the separate Object
             * field and is not a fallback for it.
             */
            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            /**
             * Returns an Object, so a caller that wants text must check the type or call toString
             * on a non-null value.
             */
            public Object getNickname() {
                return nickname;
            }

            public void setNickname(Object nickname) {
                this.nickname = nickname;
            }

            /**
             * One of the few accessors here that returns String, so its result needs no cast,
             * though it is still null when unset.
             */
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

            public Object getRelation() {
                return relation;
            }

            public void setRelation(Object relation) {
                this.relation = relation;
            }

            public Object getUsertype() {
                return usertype;
            }

            public void setUsertype(Object usertype) {
                this.usertype = usertype;
            }

            public Object getImgsPath() {
                return imgsPath;
            }

            public void setImgsPath(Object imgsPath) {
                this.imgsPath = imgsPath;
            }

            public Object getMemberEndTime() {
                return memberEndTime;
            }

            public void setMemberEndTime(Object memberEndTime) {
                this.memberEndTime = memberEndTime;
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
    }
}
