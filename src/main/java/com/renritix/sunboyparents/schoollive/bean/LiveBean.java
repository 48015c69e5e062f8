/*
 * Models a response made of a result string and a list of RidlistBean entries. Only the nested
 * entry type is Parcelable, so single entries, not a whole LiveBean, can go into a Parcel or
 * Bundle. Each entry's nine fields are flattened by writeToParcel and rebuilt by the Parcel
 * constructor in one fixed order, and CREATOR is the hook the platform calls to rebuild entries.
 */
package com.renritix.sunboyparents.schoollive.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LiveBean {

    private String result;
    /**
     * Null until setRidlist is called; the getter returns the stored list itself, not a copy.
     */
    private List<RidlistBean> ridlist;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<RidlistBean> getRidlist() {
        return ridlist;
    }

    public void setRidlist(List<RidlistBean> ridlist) {
        this.ridlist = ridlist;
    }

    /**
     * One list entry: two int fields and seven string fields that travel together through a
     * Parcel.
     */
    public static class RidlistBean implements Parcelable {

        private String classid;
        private String deviceid;
        private int id;
        private String indexid;
        private String password;
        private String playurl;
        private int relatedareaid;
        private String tongdaoname;
        private String username;

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIndexid() {
            return indexid;
        }

        public void setIndexid(String indexid) {
            this.indexid = indexid;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPlayurl() {
            return playurl;
        }

        public void setPlayurl(String playurl) {
            this.playurl = playurl;
        }

        public int getRelatedareaid() {
            return relatedareaid;
        }

        public void setRelatedareaid(int relatedareaid) {
            this.relatedareaid = relatedareaid;
        }

        public String getTongdaoname() {
            return tongdaoname;
        }

        public void setTongdaoname(String tongdaoname) {
            this.tongdaoname = tongdaoname;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * createFromParcel delegates to the protected Parcel constructor; newArray only allocates
         * empty slots, so size 3 gives three nulls.
         */
        public static final Creator<RidlistBean> CREATOR = new Creator<RidlistBean>() {
            @Override
            public RidlistBean createFromParcel(Parcel in) {
                return new RidlistBean(in);
            }

            @Override
            public RidlistBean[] newArray(int size) {
                return new RidlistBean[size];
            }
        };

        /**
         * 0 because no field is a file descriptor or other object needing a content flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Values are read back by position, so any added, removed or reordered write must be
         * mirrored in the Parcel constructor, or later values shift into the wrong fields. flags
         * is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.classid);
            dest.writeString(this.deviceid);
            dest.writeInt(this.id);
            dest.writeString(this.indexid);
            dest.writeString(this.password);
            dest.writeString(this.playurl);
            dest.writeInt(this.relatedareaid);
            dest.writeString(this.tongdaoname);
            dest.writeString(this.username);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument one; this keeps
         * plain construction, with strings null and ints 0.
         */
        public RidlistBean(){}

        /**
         * Reads in exactly the order writeToParcel wrote; a string written as null reads back as
         * null.
         */
        protected RidlistBean(Parcel in) {
            this.classid = in.readString();
            this.deviceid = in.readString();
            this.id = in.readInt();
            this.indexid = in.readString();
            this.password = in.readString();
            this.playurl = in.readString();
            this.relatedareaid = in.readInt();
            this.tongdaoname = in.readString();
            this.username = in.readString();
        }


    }

}
