/*
 * Holds a paged homework-list response and its entries. The outer class carries the result text,
 * page and count numbers and a list of MsgBean entries. MsgBean is Parcelable: writeToParcel
 * writes its eighteen fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. That lets an entry travel inside an Intent or
 * Bundle.
 */
package com.renritix.sunboyparents.homework.kindergarten.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeworkKindBean {

    private String result;
    private int allpagesize;
    private int counts;
    /**
     * Entries for the current page; stays null until setMsg is called.
     */
    private List<MsgBean> msg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getAllpagesize() {
        return allpagesize;
    }

    public void setAllpagesize(int allpagesize) {
        this.allpagesize = allpagesize;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }



    /**
     * One homework entry; its field declaration order is unrelated to the order used when
     * parcelling.
     */
    public static class MsgBean implements Parcelable {

        private String days;
        private String classid;
        private String jobtitle;
        private String teacherName;
        private String jobcontent;
        private String newtime;
        private String addtime;
        private String headImg;
        private int isNumber;
        private int noNumber;
        private int isSubmit;
        private int noSubmit;
        private String jobcycle;
        private String jobimgs;
        private int jobid;
        private String teacherid;
        private String classname;
        private String[] thumbnailsImagepaths;

        /**
         * Reads fields in exactly the order writeToParcel writes them. Adding, removing or
         * reordering a field in one method without the other shifts every later read and corrupts
         * the entry. MsgBean declares only this constructor, so instances are built from a Parcel.
         */
        protected MsgBean(Parcel in) {
            addtime = in.readString();
            classid = in.readString();
            classname = in.readString();
            days = in.readString();
            headImg = in.readString();
            // Ints and strings must be read with the call matching how they were written; reading
            // a string where an int was written misaligns everything after it.
            isNumber = in.readInt();
            isSubmit = in.readInt();
            jobcontent = in.readString();
            jobcycle = in.readString();
            jobid = in.readInt();
            jobimgs = in.readString();
            jobtitle = in.readString();
            newtime = in.readString();
            noNumber = in.readInt();
            noSubmit = in.readInt();
            teacherName = in.readString();
            teacherid = in.readString();
            // createStringArray pairs with writeStringArray and gives back null when a null array
            // was written.
            thumbnailsImagepaths = in.createStringArray();
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getIsNumber() {
            return isNumber;
        }

        public void setIsNumber(int isNumber) {
            this.isNumber = isNumber;
        }

        public int getIsSubmit() {
            return isSubmit;
        }

        public void setIsSubmit(int isSubmit) {
            this.isSubmit = isSubmit;
        }

        public String getJobcontent() {
            return jobcontent;
        }

        public void setJobcontent(String jobcontent) {
            this.jobcontent = jobcontent;
        }

        public String getJobcycle() {
            return jobcycle;
        }

        public void setJobcycle(String jobcycle) {
            this.jobcycle = jobcycle;
        }

        public int getJobid() {
            return jobid;
        }

        public void setJobid(int jobid) {
            this.jobid = jobid;
        }

        public String getJobimgs() {
            return jobimgs;
        }

        public void setJobimgs(String jobimgs) {
            this.jobimgs = jobimgs;
        }

        public String getJobtitle() {
            return jobtitle;
        }

        public void setJobtitle(String jobtitle) {
            this.jobtitle = jobtitle;
        }

        public String getNewtime() {
            return newtime;
        }

        public void setNewtime(String newtime) {
            this.newtime = newtime;
        }

        public int getNoNumber() {
            return noNumber;
        }

        public void setNoNumber(int noNumber) {
            this.noNumber = noNumber;
        }

        public int getNoSubmit() {
            return noSubmit;
        }

        public void setNoSubmit(int noSubmit) {
            this.noSubmit = noSubmit;
        }

     public String getTeacherName() {
          return teacherName;
      }

      public void setTeacherName(String teacherName) {
          this.teacherName = teacherName;
      }

      public String getTeacherid() {
          return teacherid;
      }

      public void setTeacherid(String teacherid) {
          this.teacherid = teacherid;
      }

      /**
       * Returns the stored array itself, so changes to its elements are seen by this entry and by
       * anything parcelled from it afterwards.
       */
      public String[] getThumbnailsImagepaths() {
          return thumbnailsImagepaths;
      }

      /**
       * Stores the reference as given, so the caller and the entry share one array.
       */
      public void setThumbnailsImagepaths(String[] thumbnailsImagepaths) {
          this.thumbnailsImagepaths = thumbnailsImagepaths;
      }

      /**
       * Returns 0 because no field holds a file descriptor.
       */
      @Override
      public int describeContents() {
          return 0;
      }

      /**
       * This write order is the contract the Parcel constructor reads back; flags are not
       * consulted.
       */
      @Override
      public void writeToParcel(Parcel dest, int flags) {
          dest.writeString(addtime);
          dest.writeString(classid);
          dest.writeString(classname);
          dest.writeString(days);
          dest.writeString(headImg);
          dest.writeInt(isNumber);
          dest.writeInt(isSubmit);
          dest.writeString(jobcontent);
          dest.writeString(jobcycle);
          dest.writeInt(jobid);
          dest.writeString(jobimgs);
          dest.writeString(jobtitle);
          dest.writeString(newtime);
          dest.writeInt(noNumber);
          dest.writeInt(noSubmit);
          dest.writeString(teacherName);
          dest.writeString(teacherid);
          dest.writeStringArray(thumbnailsImagepaths);
      }

      /**
       * The Parcelable machinery finds this static field by name to rebuild entries, for example
       * when a receiving screen reads an entry from its extras.
       */
      public static final Creator<MsgBean> CREATOR = new Creator<MsgBean>() {
          @Override
          public MsgBean createFromParcel(Parcel in) {
              return new MsgBean(in);
          }

          @Override
          public MsgBean[] newArray(int size) {
              // Only allocates the array; every slot stays null until filled.
              return new MsgBean[size];
          }
      };
  }
}
