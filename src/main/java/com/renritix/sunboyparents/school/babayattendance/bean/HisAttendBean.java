/*
 * Wraps a list of day entries under result, reusing the day type nested in BabyAttendListBean; the
 * list stays null until set.
 */
package com.renritix.sunboyparents.school.babayattendance.bean;

import java.util.List;

public class HisAttendBean {

    private List<BabyAttendListBean.ResultBean.DayListBean> result;

    public List<BabyAttendListBean.ResultBean.DayListBean> getResult() {
        return result;
    }

    public void setResult(List<BabyAttendListBean.ResultBean.DayListBean> result) {
        this.result = result;
    }
}
