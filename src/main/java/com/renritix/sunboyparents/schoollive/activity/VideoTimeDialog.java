/*
 * Shows a dialog pinned to the right edge of the screen that lists the video opening hours for the
 * current child's class, one line per weekday. The constructor stores the Activity. onCreate
 * inflates the layout, binds the day TextViews and then runs init. init sizes the window and sends
 * one GET request per week number. Each successful response has its msg trimmed by replaceLast and
 * written into the TextView chosen by the week number that request was sent with.
 */
package com.renritix.sunboyparents.schoollive.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.schoollive.bean.VideoOpenTimeBean;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 视频监控时间提示框
 */
public class VideoTimeDialog extends Dialog {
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
     * Set in the constructor and read by init and getTime for the display metrics and the user's
     * class id, so it is available before onCreate runs.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_time_dialog);
        // Must come after setContentView, because the lookups search the inflated layout and the
        // callbacks started by init write into these views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The height is the full screen and the width is 80% of it, so a 1080x1920 px screen gives
        // 864x1920; right gravity then places the dialog against the right edge.
        lp.height = (int) (d.heightPixels * 1); // 高度设置为屏幕高度
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.RIGHT);

        // Week numbers 1 to 7 map to Monday through Sunday in onResponse. The seven requests run
        // independently, so their responses may arrive in any order.
        for (int i = 1; i < 8; i++) {
            getTime(i);
        }
    }

    public VideoTimeDialog(Activity context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        this.context = context;
    }

    /**
     * 获取视频监控时间
     */
    private void getTime(final int i) {
        String getUrl = "http://manage.example/school/getVideoTime.action?classid="
                + UserInfoManager.getInstance(context).getUserCurBabyClassId() +
                "&week=" + i;
        OkHttpUtils.get().url(getUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    VideoOpenTimeBean videoOpenTimeBean = new Gson().fromJson(response, VideoOpenTimeBean.class);
                    // Only a result of "success" updates a view. A null bean, a null result or a
                    // parse error throws, and the catch below prints it, leaving that day
                    // untouched.
                    if (videoOpenTimeBean.getResult().equals("success")) {
                        if (i == 1) {
                            mondayTime.setText(replaceLast(videoOpenTimeBean.getMsg()));
                        }
                        if (i == 2) {
                            tuesdayTime.setText(replaceLast(videoOpenTimeBean.getMsg()));
                        }
                        if (i == 3) {
                            wednesdayTime.setText(replaceLast(videoOpenTimeBean.getMsg()));
                        }
                        if (i == 4) {
                            thursdayTime.setText(replaceLast(videoOpenTimeBean.getMsg()));
                        }
                        if (i == 5) {
                            fridayTime.setText(replaceLast(videoOpenTimeBean.getMsg()));
                        }
                        if (i == 6) {
                            saturdayTime.setText(replaceLast(videoOpenTimeBean.getMsg()));
                        }
                        if (i == 7) {
                            sundayTime.setText(replaceLast(videoOpenTimeBean.getMsg()));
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
     * Removes two characters starting at the last "\n" in key, and StringBuilder clamps the end to
     * the length: "A\nB\n" (length 4) becomes "A\nB". If key has no "\n", the start is -1 and
     * replace throws; onResponse's catch absorbs that.
     */
    private String replaceLast(String key) {

        StringBuilder sb = new StringBuilder(key);
        sb.replace(key.lastIndexOf("\n"), key.lastIndexOf("\n") + 2, "");
        return sb.toString();
    }
}
