/*
 * Holds a String result, a nested MsgBean of seven String fields, and eight int counters covering
 * payment, parent activation and teacher activation. Every accessor reads or writes one field with
 * no checks or arithmetic, and each counter is stored on its own. For example, with
 * parentIsActivatingCounts set to 3 and parentNoActivatingCounts set to 2, parentCounts stays 0
 * until it is set; teacherCounts behaves the same way.
 */
package com.renritix.sunboyparents.main.bean;

public class RuleBean {

    private String result;
    private MsgBean msg;
    /**
     * IsPaymentCounts and NoPaymentCounts start with a capital letter, which is why their setters
     * can assign without this: the lower-case parameter names differ from the fields only by case.
     */
    private int IsPaymentCounts;
    private int NoPaymentCounts;
    /**
     * All counters are int, so an unset counter reads 0, the same as a real count of zero, and
     * values beyond int range cannot be stored.
     */
    private int parentNoActivatingCounts;//待激活数量
    private int parentIsActivatingCounts;//已激活数量
    private int parentCounts;
    private int teacherCounts;//老师数量
    private int teacherIsActivatingCounts;//老师已激活数量
    private int teacherNoActivatingCounts;//老师未激活数量

    public int getTeacherIsActivatingCounts() {
        return teacherIsActivatingCounts;
    }

    public void setTeacherIsActivatingCounts(int teacherIsActivatingCounts) {
        this.teacherIsActivatingCounts = teacherIsActivatingCounts;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getIsPaymentCounts() {
        return IsPaymentCounts;
    }

    /**
     * Assigns the field IsPaymentCounts directly; if the parameter were given the field's exact
     * name, this line would assign the parameter to itself and the field would keep its old value.
     */
    public void setIsPaymentCounts(int isPaymentCounts) {
        IsPaymentCounts = isPaymentCounts;
    }

    public int getParentCounts() {
        return parentCounts;
    }

    public void setParentCounts(int parentCounts) {
        this.parentCounts = parentCounts;
    }

    /**
     * Returns the stored reference, which is null until setMsg runs.
     */
    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public int getParentNoActivatingCounts() {
        return parentNoActivatingCounts;
    }

    public void setParentNoActivatingCounts(int parentNoActivatingCounts) {
        this.parentNoActivatingCounts = parentNoActivatingCounts;
    }

    public int getParentIsActivatingCounts() {
        return parentIsActivatingCounts;
    }

    public void setParentIsActivatingCounts(int parentIsActivatingCounts) {
        this.parentIsActivatingCounts = parentIsActivatingCounts;
    }

    public int getNoPaymentCounts() {
        return NoPaymentCounts;
    }

    public void setNoPaymentCounts(int noPaymentCounts) {
        NoPaymentCounts = noPaymentCounts;
    }

    public int getTeacherNoActivatingCounts() {
        return teacherNoActivatingCounts;
    }

    public void setTeacherNoActivatingCounts(int teacherNoActivatingCounts) {
        this.teacherNoActivatingCounts = teacherNoActivatingCounts;
    }

    public int getTeacherCounts() {
        return teacherCounts;
    }

    public void setTeacherCounts(int teacherCounts) {
        this.teacherCounts = teacherCounts;
    }

    /**
     * Static nested type that the outer class holds only through the msg reference; its seven
     * String fields start null and are set independently.
     */
    public static class MsgBean {

        private String job;
        private String dynamic;
        private String dayreview;
        private String parenting;
        private String notice;
        private String photo;
        private String mail;

        public String getDayreview() {
            return dayreview;
        }

        public void setDayreview(String dayreview) {
            this.dayreview = dayreview;
        }

        public String getDynamic() {
            return dynamic;
        }

        public void setDynamic(String dynamic) {
            this.dynamic = dynamic;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getParenting() {
            return parenting;
        }

        public void setParenting(String parenting) {
            this.parenting = parenting;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
