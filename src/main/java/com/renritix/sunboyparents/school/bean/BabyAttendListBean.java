/*
 * Models an attendance-list reply: success, code and message at the top, then a ResultBean
 * wrapping a list of DayListBean records, each a flat set of fields. Nothing is computed or
 * validated; every accessor reads or writes its field, and each setter stores the given reference
 * without copying. DayListBean is also the element type of HisAttendBean's list, so changing its
 * fields changes both shapes. Many fields are typed Object or List<?>, so their runtime types
 * depend on whatever fills them.
 */
package com.renritix.sunboyparents.school.bean;

import java.util.List;

public class BabyAttendListBean {
    /**
     * A primitive boolean starts false, so if nothing sets it the reply looks the same as an
     * explicit failure.
     */
    private boolean success;
    /**
     * code and message are plain Strings with no default and stay null when never set.
     */
    private String code;
    private String message;
    /**
     * Null until set; callers going through getResult().getDayList() must guard both levels, since
     * neither object is created here.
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
     * Static nested, so it is created without an outer BabyAttendListBean; HisAttendBean refers to
     * its inner record as BabyAttendListBean.ResultBean.DayListBean.
     */
    public static class ResultBean {
        /**
         * Stays null, not empty, when never set.
         */
        private List<DayListBean> dayList;

        public List<DayListBean> getDayList() {
            return dayList;
        }

        public void setDayList(List<DayListBean> dayList) {
            this.dayList = dayList;
        }

        /**
         * One record per list entry: workTime and shuttleImg are the only String fields, the eight
         * check-in, sign-back and type fields are int, and the rest are Object or List<?>.
         */
        public static class DayListBean {

            /**
             * Object fields take whatever the filler supplies; when Gson fills them, a JSON string
             * becomes String, a number becomes Double (so 12 arrives as 12.0), true or false
             * becomes Boolean, an object becomes a Map and an array a List, so callers must check
             * the runtime type before casting.
             */
            private Object id;
            private Object babyid;
            private Object teacherid;
            private Object teachername;
            private Object babyheadimg;
            private Object schoolid;
            private Object classid;
            private Object childname;
            private Object nickName;
            /**
             * workTime and shuttleImg use camelCase, while AttendanceResultBean.DayAttendanceBean
             * spells the same pair work_time and shuttle_img, so a mapper matching by field name
             * fills each class only from its own key spelling.
             */
            private String workTime;
            private String shuttleImg;
            private Object attendanceDate;
            /**
             * These int fields default to 0; Gson, when used, leaves a primitive at its default
             * for a missing key or a JSON null, so 0 covers absent, null and an explicit 0 alike.
             */
            private int amCheckIn;
            private int amSignBack;
            private int pmCheckIn;
            private int pmSignBack;
            /**
             * The four time fields are Object and are set independently of the int fields above;
             * nothing here ties a time value to its flag.
             */
            private Object amCheckInTime;
            private Object amSignBackTime;
            private Object pmCheckInTime;
            private Object pmSignBackTime;
            /**
             * Four more int fields with the same 0 default; no code here relates their values to
             * the check-in and sign-back flags.
             */
            private int amCheckIntType;
            private int amSignBackType;
            private int pmCheckIntType;
            private int pmSignBackType;
            /**
             * Latitude and longitude are Object, so a JSON number and a quoted numeric string
             * arrive as different types (Double versus String under Gson); check the type or go
             * through String.valueOf before parsing.
             */
            private Object latitude;
            private Object longitude;
            private Object headimg;
            private Object schoolCounts;
            private Object isSchoolCount;
            private Object awareness;
            private Object userid;
            private Object imgPath;
            /**
             * Wildcard lists can only be read as Object; under Gson each JSON object element
             * becomes a Map, not a typed bean.
             */
            private List<?> classinfo;
            private List<?> attendanceInfo;

            /**
             * Getters return the stored reference with no conversion, so an id of 7 filled by Gson
             * comes back as the Double 7.0.
             */
            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public Object getBabyid() {
                return babyid;
            }

            public void setBabyid(Object babyid) {
                this.babyid = babyid;
            }

            public Object getTeacherid() {
                return teacherid;
            }

            public void setTeacherid(Object teacherid) {
                this.teacherid = teacherid;
            }

            public Object getTeachername() {
                return teachername;
            }

            public void setTeachername(Object teachername) {
                this.teachername = teachername;
            }

            public Object getBabyheadimg() {
                return babyheadimg;
            }

            public void setBabyheadimg(Object babyheadimg) {
                this.babyheadimg = babyheadimg;
            }

            public Object getSchoolid() {
                return schoolid;
            }

            public void setSchoolid(Object schoolid) {
                this.schoolid = schoolid;
            }

            public Object getClassid() {
                return classid;
            }

            public void setClassid(Object classid) {
                this.classid = classid;
            }

            public Object getChildname() {
                return childname;
            }

            public void setChildname(Object childname) {
                this.childname = childname;
            }

            public Object getNickName() {
                return nickName;
            }

            public void setNickName(Object nickName) {
                this.nickName = nickName;
            }

            public String getWorkTime() {
                return workTime;
            }

            public void setWorkTime(String workTime) {
                this.workTime = workTime;
            }

            public String getShuttleImg() {
                return shuttleImg;
            }

            public void setShuttleImg(String shuttleImg) {
                this.shuttleImg = shuttleImg;
            }

            public Object getAttendanceDate() {
                return attendanceDate;
            }

            public void setAttendanceDate(Object attendanceDate) {
                this.attendanceDate = attendanceDate;
            }

            /**
             * Returns 0 whenever the field was never set.
             */
            public int getAmCheckIn() {
                return amCheckIn;
            }

            public void setAmCheckIn(int amCheckIn) {
                this.amCheckIn = amCheckIn;
            }

            public int getAmSignBack() {
                return amSignBack;
            }

            public void setAmSignBack(int amSignBack) {
                this.amSignBack = amSignBack;
            }

            public int getPmCheckIn() {
                return pmCheckIn;
            }

            public void setPmCheckIn(int pmCheckIn) {
                this.pmCheckIn = pmCheckIn;
            }

            public int getPmSignBack() {
                return pmSignBack;
            }

            public void setPmSignBack(int pmSignBack) {
                this.pmSignBack = pmSignBack;
            }

            public Object getAmCheckInTime() {
                return amCheckInTime;
            }

            public void setAmCheckInTime(Object amCheckInTime) {
                this.amCheckInTime = amCheckInTime;
            }

            public Object getAmSignBackTime() {
                return amSignBackTime;
            }

            public void setAmSignBackTime(Object amSignBackTime) {
                this.amSignBackTime = amSignBackTime;
            }

            public Object getPmCheckInTime() {
                return pmCheckInTime;
            }

            public void setPmCheckInTime(Object pmCheckInTime) {
                this.pmCheckInTime = pmCheckInTime;
            }

            public Object getPmSignBackTime() {
                return pmSignBackTime;
            }

            public void setPmSignBackTime(Object pmSignBackTime) {
                this.pmSignBackTime = pmSignBackTime;
            }

            public int getAmCheckIntType() {
                return amCheckIntType;
            }

            public void setAmCheckIntType(int amCheckIntType) {
                this.amCheckIntType = amCheckIntType;
            }

            public int getAmSignBackType() {
                return amSignBackType;
            }

            public void setAmSignBackType(int amSignBackType) {
                this.amSignBackType = amSignBackType;
            }

            public int getPmCheckIntType() {
                return pmCheckIntType;
            }

            public void setPmCheckIntType(int pmCheckIntType) {
                this.pmCheckIntType = pmCheckIntType;
            }

            public int getPmSignBackType() {
                return pmSignBackType;
            }

            public void setPmSignBackType(int pmSignBackType) {
                this.pmSignBackType = pmSignBackType;
            }

            public Object getLatitude() {
                return latitude;
            }

            public void setLatitude(Object latitude) {
                this.latitude = latitude;
            }

            public Object getLongitude() {
                return longitude;
            }

            public void setLongitude(Object longitude) {
                this.longitude = longitude;
            }

            public Object getHeadimg() {
                return headimg;
            }

            public void setHeadimg(Object headimg) {
                this.headimg = headimg;
            }

            public Object getSchoolCounts() {
                return schoolCounts;
            }

            public void setSchoolCounts(Object schoolCounts) {
                this.schoolCounts = schoolCounts;
            }

            public Object getIsSchoolCount() {
                return isSchoolCount;
            }

            public void setIsSchoolCount(Object isSchoolCount) {
                this.isSchoolCount = isSchoolCount;
            }

            public Object getAwareness() {
                return awareness;
            }

            public void setAwareness(Object awareness) {
                this.awareness = awareness;
            }

            public Object getUserid() {
                return userid;
            }

            public void setUserid(Object userid) {
                this.userid = userid;
            }

            public Object getImgPath() {
                return imgPath;
            }

            public void setImgPath(Object imgPath) {
                this.imgPath = imgPath;
            }

            /**
             * Returns the stored list itself; with the wildcard type, callers cannot add any
             * element except null.
             */
            public List<?> getClassinfo() {
                return classinfo;
            }

            public void setClassinfo(List<?> classinfo) {
                this.classinfo = classinfo;
            }

            public List<?> getAttendanceInfo() {
                return attendanceInfo;
            }

            /**
             * Stores the caller's list without copying, so later changes to that list are visible
             * through getAttendanceInfo.
             */
            public void setAttendanceInfo(List<?> attendanceInfo) {
                this.attendanceInfo = attendanceInfo;
            }
        }
    }
}
