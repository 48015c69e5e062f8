/*
 * Shows a right-aligned dialog listing, for each weekday, the video viewing hours of the current
 * child's class. On creation it sizes the window, then sends seven HTTP GET requests, one per
 * weekday number from 1 to 7, each keyed by the class id from UserInfoManager. Each response is
 * parsed with Gson and, when its result is "success", its message is trimmed by replaceLast and
 * written to the TextView for that day. The requests are independent, so the rows fill in whatever
 * order the responses arrive.
 */
package com.renritix.sunboyparents.schoollivebaby.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.schoollivebaby.bean.VideoOpenTimeBean;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 视频 时间对话框
 */

public class VideoTimeDialog extends Dialog{
    @BindView(R.id.monday_time)
    TextView mondayTime;
    @BindView(R.id.tuesday_time)
    TextView tuesdayTime;
    @BindView(R.id.wednesday_time)
    TextView wednesdayTime;
    @BindView(R.id.thursday_time)
    TextView thursdayTime;
    @BindView(R.id.friday_time)
    TextView fridayTime;
    @BindView(R.id.saturday_time)
    TextView saturdayTime;
    @BindView(R.id.sunday_time)
    TextView sundayTime;
    @BindView(R.id.video_layout)
    LinearLayout videoLayout;
    /**
     * The activity passed to the constructor, used for screen metrics and to look up the class id.
     */
    private Context context;
    public VideoTimeDialog(Activity context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);

       this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_time_dialog);

        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 设置window背景
        setCanceledOnTouchOutside(true); // 设置窗口外可点击取消
        setCancelable(true);

        Window dialogWindow = getWindow();
        android.view.WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The height equals the full screen height and the width is 80% of the screen, so a screen
        // 1080 pixels wide gives 864.
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        params.height = (d.heightPixels * 1); // 高度设置为屏幕高度
        params.width = (int) (d.widthPixels * 0.80); // 宽度设置为屏幕的0.8

        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.RIGHT); // dialog显示在右侧

        // Days run from 1 for Monday to 7 for Sunday, matching the branches in getTime's callback.
        for (int i=1;i<8;i++) {
            getTime(i);
        }

    }

    /**
     * The callback captures days, so each response updates its own row even when replies come back
     * out of order.
     */
    private void getTime(final int days) {
        String getUrl = "http://manage.example/api/getVideoTime.action?classid="+ UserInfoManager.getInstance(context).getUserCurBabyClassId()+"&week="+days;

        OkHttpUtils
                .get()
                .url(getUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any parse failure, null field or exception from replaceLast is caught
                        // here and only printed, so the row stays unchanged.
                        try {
                            VideoOpenTimeBean openTimeBean = new Gson().fromJson(response, VideoOpenTimeBean.class);
                            if (openTimeBean.getResult().equals("success")) {
                                if (days == 1) {
                                    mondayTime.setText(replaceLast(openTimeBean.getMsg()));
                                }
                                if (days == 2) {
                                    tuesdayTime.setText(replaceLast(openTimeBean.getMsg()));
                                }
                                if (days == 3) {
                                    wednesdayTime.setText(replaceLast(openTimeBean.getMsg()));
                                }
                                if (days == 4) {
                                    thursdayTime.setText(replaceLast(openTimeBean.getMsg()));
                                }
                                if (days == 5) {
                                    fridayTime.setText(replaceLast(openTimeBean.getMsg()));
                                }
                                if (days == 6) {
                                    saturdayTime.setText(replaceLast(openTimeBean.getMsg()));
                                }
                                if (days == 7) {
                                    sundayTime.setText(replaceLast(openTimeBean.getMsg()));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }



    @Override
    public void show() {
        super.show();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * Removes the last newline and the one character after it. StringBuilder clamps the end to the
     * length, so "8:00-9:00\n9:00-10:00\n" loses only its trailing newline and becomes
     * "8:00-9:00\n9:00-10:00".
     */
    private String replaceLast(String text) {
        StringBuilder builder = new StringBuilder(text);

        builder.replace(text.lastIndexOf("\n"), text.lastIndexOf("\n")+2, "");

        return builder.toString();
    }
}
