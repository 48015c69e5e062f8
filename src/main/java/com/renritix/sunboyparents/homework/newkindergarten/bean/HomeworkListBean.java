/*
 * Holds a parsed homework list response: a success string and a list of ResultBean entries, one
 * per homework item. Only ResultBean implements Parcelable, so single items can be put into an
 * Intent or Bundle and rebuilt on the other side, while the outer bean cannot. writeToParcel and
 * the Parcel constructor must handle the nineteen fields in the same order. CREATOR is the hook
 * Android uses to rebuild items and arrays of them.
 */
package com.renritix.sunboyparents.homework.newkindergarten.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HomeworkListBean {

    /**
     * A text flag whose meaning is left for the reader to interpret.
     */
    private String success;

    private List<ResultBean> result;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One homework item. All fields are Strings except the image URL list, and none are validated.
     */
    public static class ResultBean implements Parcelable {
        private String qiniuUrl;
        private String videoCover;
        private String jobId;
        private String classId;
        private String jobContent;
        private String subCount;
        private String overtTime;
        private String content;
        private String jobEndTime;
        private String jobVoice;
        private String nickName;
        private String className;
        private String jobVideo;
        /**
         * A snake-case name unlike the other fields; its accessors repeat it, so code keyed on
         * field or property names must use red_flower_num.
         */
        private String red_flower_num;
        private String voiceTime;
        private String teacherId;
        private String jobTitle;
        private String jobImag;
        /**
         * Typed ArrayList, matching what createStringArrayList returns when the item is rebuilt
         * from a parcel.
         */
        private ArrayList<String> jobImageList;

        public String getQiniuUrl() {
            return qiniuUrl;
        }

        public void setQiniuUrl(String qiniuUrl) {
            this.qiniuUrl = qiniuUrl;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public String getJobId() {
            return jobId;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getJobContent() {
            return jobContent;
        }

        public void setJobContent(String jobContent) {
            this.jobContent = jobContent;
        }

        public String getSubCount() {
            return subCount;
        }

        public void setSubCount(String subCount) {
            this.subCount = subCount;
        }

        public String getOvertTime() {
            return overtTime;
        }

        public void setOvertTime(String overtTime) {
            this.overtTime = overtTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getJobEndTime() {
            return jobEndTime;
        }

        public void setJobEndTime(String jobEndTime) {
            this.jobEndTime = jobEndTime;
        }

        public String getJobVoice() {
            return jobVoice;
        }

        public void setJobVoice(String jobVoice) {
            this.jobVoice = jobVoice;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getJobVideo() {
            return jobVideo;
        }

        public void setJobVideo(String jobVideo) {
            this.jobVideo = jobVideo;
        }

        public String getRed_flower_num() {
            return red_flower_num;
        }

        public void setRed_flower_num(String red_flower_num) {
            this.red_flower_num = red_flower_num;
        }

        public String getVoiceTime() {
            return voiceTime;
        }

        public void setVoiceTime(String voiceTime) {
            this.voiceTime = voiceTime;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public String getJobImag() {
            return jobImag;
        }

        public void setJobImag(String jobImag) {
            this.jobImag = jobImag;
        }

        public ArrayList<String> getJobImageList() {
            return jobImageList;
        }

        public void setJobImageList(ArrayList<String> jobImageList) {
            this.jobImageList = jobImageList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the parcel layout: 18 strings from the first field through jobImag,
            // then the image list. Any field that is added or moved must be changed the same way
            // in the Parcel constructor, or every later value is read into the wrong field.
            // writeString keeps null, so unset fields come back null rather than empty.
            dest.writeString(this.qiniuUrl);
            dest.writeString(this.videoCover);
            dest.writeString(this.jobId);
            dest.writeString(this.classId);
            dest.writeString(this.jobContent);
            dest.writeString(this.subCount);
            dest.writeString(this.overtTime);
            dest.writeString(this.content);
            dest.writeString(this.jobEndTime);
            dest.writeString(this.jobVoice);
            dest.writeString(this.nickName);
            dest.writeString(this.className);
            dest.writeString(this.jobVideo);
            dest.writeString(this.red_flower_num);
            dest.writeString(this.voiceTime);
            dest.writeString(this.teacherId);
            dest.writeString(this.jobTitle);
            dest.writeString(this.jobImag);
            // writeStringList records a null list as length -1, and createStringArrayList turns
            // that back into null, so a missing list survives the round trip.
            dest.writeStringList(this.jobImageList);
        }

        /**
         * Reads in exactly the order writeToParcel writes. It is the only declared constructor, so
         * the class has no no-argument constructor.
         */
        protected ResultBean(Parcel in) {
            this.qiniuUrl = in.readString();
            this.videoCover = in.readString();
            this.jobId = in.readString();
            this.classId = in.readString();
            this.jobContent = in.readString();
            this.subCount = in.readString();
            this.overtTime = in.readString();
            this.content = in.readString();
            this.jobEndTime = in.readString();
            this.jobVoice = in.readString();
            this.nickName = in.readString();
            this.className = in.readString();
            this.jobVideo = in.readString();
            this.red_flower_num = in.readString();
            this.voiceTime = in.readString();
            this.teacherId = in.readString();
            this.jobTitle = in.readString();
            this.jobImag = in.readString();
            this.jobImageList = in.createStringArrayList();
        }

        /**
         * Parcelable requires this static field; Android uses it to rebuild items from a parcel.
         */
        public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable.Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                // Returns an array of nulls of the given size for the framework to fill.
                return new ResultBean[size];
            }
        };
    }
}
