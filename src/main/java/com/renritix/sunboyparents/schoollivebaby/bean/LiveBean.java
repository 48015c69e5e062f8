/*
 * Holds the camera list reply: a result string and a list of MsgBean, one per camera.
 */
package com.renritix.sunboyparents.schoollivebaby.bean;

import android.os.Parcel;

import com.renritix.sunboyparents.schoollive.bean.LiveBean.RidlistBean;

import java.util.List;

/**
 * 班级的摄像头列表（getCameraList）
 */
public class LiveBean {

    private String result;
    private List<MsgBean> msg;

    public String getResult() {
        return result;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    /**
     * 一路摄像头：id, playurl, username, password, tongdaoname，与小学直播的 RidlistBean 同字段
     */
    public static class MsgBean extends RidlistBean {

        public MsgBean() {
        }

        /**
         * Reads its fields from the Parcel through the parent's constructor, so MsgBean parcels
         * use the parent's field order.
         */
        protected MsgBean(Parcel in) {
            super(in);
        }

        /**
         * Redeclared so that unparcelling returns MsgBean objects and arrays rather than the
         * parent type.
         */
        public static final Creator<MsgBean> CREATOR = new Creator<MsgBean>() {
            @Override
            public MsgBean createFromParcel(Parcel in) {
                return new MsgBean(in);
            }

            @Override
            public MsgBean[] newArray(int size) {
                return new MsgBean[size];
            }
        };
    }
}
