/*
 * Holds a response made of a success flag, a code and a message around a result with two counts
 * and a list of job entries. Every member is a plain field with a getter and setter and no checks.
 * Each job entry can also be written to an Android Parcel and rebuilt from one. That works by
 * writing its String fields and then its int fields in a fixed order, and reading them back in the
 * same order through CREATOR.
 */
package com.renritix.sunboyparents.homework.primary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述：小学某一天某一科目作业列表
 */

public class HomeworkOfSubjectPriBean {

    /**
     * The setters store values as given; a boolean never set stays false and object fields stay
     * null until assigned.
     */
    private boolean success;
    private String code;
    private String message;
    /**
     * Null until set; getResult returns it as is, with no empty default.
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
     * Static nested, so it can be created without an outer instance; it carries two counts and the
     * entry list.
     */
    public static class ResultBean {

        /**
         * Neither count is checked against the size of listJobInfo or against the other; each
         * holds whatever was set.
         */
        private int count;
        private int allpagesize;
        /**
         * Stored by reference, so changes made through the list returned by getListJobInfo change
         * this bean as well.
         */
        private List<ListJobInfoBean> listJobInfo;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getAllpagesize() {
            return allpagesize;
        }

        public void setAllpagesize(int allpagesize) {
            this.allpagesize = allpagesize;
        }

        public List<ListJobInfoBean> getListJobInfo() {
            return listJobInfo;
        }

        public void setListJobInfo(List<ListJobInfoBean> listJobInfo) {
            this.listJobInfo = listJobInfo;
        }

        /**
         * Its only declared constructor takes a Parcel, so Java supplies no no-argument
         * constructor for this class.
         */
        public static class ListJobInfoBean implements Parcelable {

            private String id;
            private String jobTitle;
            private String jobContent;
            private String jobImg;
            /**
             * Typed as Object, so any value set is kept without conversion; this field, jobCycle
             * and syllabusName are not written to the parcel and come back null in a rebuilt copy.
             */
            private Object jobVideo;
            private Object jobCycle;
            private String jobEndTime;
            private String publishTime;
            private String publishAuthor;
            private String nickName;
            private String headImg;
            private String imgsPath;
            private String classId;
            private String className;
            private String gradeName;
            private Object syllabusName;
            /**
             * These five int fields default to 0 when never set and travel through the parcel
             * after all thirteen strings.
             */
            private int uploadjob;
            private int unpaid;
            private int state;
            private int ifSubmit;
            private int ifPastDue;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getJobTitle() {
                return jobTitle;
            }

            public void setJobTitle(String jobTitle) {
                this.jobTitle = jobTitle;
            }

            public String getJobContent() {
                return jobContent;
            }

            public void setJobContent(String jobContent) {
                this.jobContent = jobContent;
            }

            public String getJobImg() {
                return jobImg;
            }

            public void setJobImg(String jobImg) {
                this.jobImg = jobImg;
            }

            public Object getJobVideo() {
                return jobVideo;
            }

            public void setJobVideo(Object jobVideo) {
                this.jobVideo = jobVideo;
            }

            public Object getJobCycle() {
                return jobCycle;
            }

            public void setJobCycle(Object jobCycle) {
                this.jobCycle = jobCycle;
            }

            public String getJobEndTime() {
                return jobEndTime;
            }

            public void setJobEndTime(String jobEndTime) {
                this.jobEndTime = jobEndTime;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getPublishAuthor() {
                return publishAuthor;
            }

            public void setPublishAuthor(String publishAuthor) {
                this.publishAuthor = publishAuthor;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getImgsPath() {
                return imgsPath;
            }

            public void setImgsPath(String imgsPath) {
                this.imgsPath = imgsPath;
            }

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getGradeName() {
                return gradeName;
            }

            public void setGradeName(String gradeName) {
                this.gradeName = gradeName;
            }

            public Object getSyllabusName() {
                return syllabusName;
            }

            public void setSyllabusName(Object syllabusName) {
                this.syllabusName = syllabusName;
            }

            public int getUploadjob() {
                return uploadjob;
            }

            public void setUploadjob(int uploadjob) {
                this.uploadjob = uploadjob;
            }

            public int getUnpaid() {
                return unpaid;
            }

            public void setUnpaid(int unpaid) {
                this.unpaid = unpaid;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getIfSubmit() {
                return ifSubmit;
            }

            public void setIfSubmit(int ifSubmit) {
                this.ifSubmit = ifSubmit;
            }

            public int getIfPastDue() {
                return ifPastDue;
            }

            public void setIfPastDue(int ifPastDue) {
                this.ifPastDue = ifPastDue;
            }

            @Override
            public int describeContents() {
                // Returns 0 because none of the written fields is a file descriptor, which is the
                // only flag this bitmask reports.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes thirteen strings and then five ints. A Parcel stores no field names, so
                // the Parcel constructor must read the same types in the same order. For example,
                // adding a String between jobImg and jobEndTime needs a writeString and a
                // readString at that same place in both methods, or every later value shifts by
                // one slot.
                dest.writeString(this.id);
                dest.writeString(this.jobTitle);
                dest.writeString(this.jobContent);
                dest.writeString(this.jobImg);
                dest.writeString(this.jobEndTime);
                dest.writeString(this.publishTime);
                dest.writeString(this.publishAuthor);
                dest.writeString(this.nickName);
                dest.writeString(this.headImg);
                dest.writeString(this.imgsPath);
                dest.writeString(this.classId);
                dest.writeString(this.className);
                dest.writeString(this.gradeName);
                dest.writeInt(this.uploadjob);
                dest.writeInt(this.unpaid);
                dest.writeInt(this.state);
                dest.writeInt(this.ifSubmit);
                dest.writeInt(this.ifPastDue);
            }

            /**
             * Reads the fields back in exactly the order writeToParcel wrote them; the three
             * Object fields are not read and remain null.
             */
            protected ListJobInfoBean(Parcel in) {
                this.id = in.readString();
                this.jobTitle = in.readString();
                this.jobContent = in.readString();
                this.jobImg = in.readString();
                this.jobEndTime = in.readString();
                this.publishTime = in.readString();
                this.publishAuthor = in.readString();
                this.nickName = in.readString();
                this.headImg = in.readString();
                this.imgsPath = in.readString();
                this.classId = in.readString();
                this.className = in.readString();
                this.gradeName = in.readString();
                this.uploadjob = in.readInt();
                this.unpaid = in.readInt();
                this.state = in.readInt();
                this.ifSubmit = in.readInt();
                this.ifPastDue = in.readInt();
            }

            /**
             * Android finds this public static final field by the name CREATOR when rebuilding
             * entries from a Parcel; createFromParcel hands the Parcel to the constructor above.
             */
            public static final Parcelable.Creator<ListJobInfoBean> CREATOR = new Parcelable.Creator<ListJobInfoBean>() {
                @Override
                public ListJobInfoBean createFromParcel(Parcel source) {
                    return new ListJobInfoBean(source);
                }

                @Override
                public ListJobInfoBean[] newArray(int size) {
                    // Returns an array of the requested length with every slot null, for when a
                    // typed array of entries is read from a Parcel.
                    return new ListJobInfoBean[size];
                }
            };
        }
    }
}
