/*
 * Right-aligned dialog that fetches a time string for each of the seven weekdays for the current
 * child's class and shows them in seven TextViews. The constructor sets up the window, finds the
 * views, presizes timeList to seven empty strings and calls getDate, which sends one GET per day
 * through refresh. Each callback writes its day's slot and bumps the shared counter uploadum.
 * setDate fills the views only once all seven callbacks, successful or not, have returned.
 */
package com.renritix.sunboyparents.schoollive.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.schoollive.bean.TimeBean;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Call;
import okhttp3.Request;

public class LiveDialog extends Dialog {
    private static final int ZHOUYI= 1+272;
    private static final int ZHOUER = 2+272;
    private static final int ZHOUSAN= 3+272;
    private static final int ZHOUSI = 4+272;
    private static final int ZHOUWU= 5+272;
    private static final int ZHOULIU= 6+272;
    private static final int ZHOURI= 7+272;
    private Activity context;
    @BindView(R.id.shipin)
    LinearLayout shipin;
    private String newclassid;
    @BindView(R.id.zhouyi)
    TextView zhouyi;
    @BindView(R.id.zhouer)
    TextView zhouer;
    @BindView(R.id.zhousan)
    TextView zhousan;
    @BindView(R.id.zhousi)
    TextView zhousi;
    @BindView(R.id.zhouwu)
    TextView zhouwu;
    @BindView(R.id.zhouliu)
    TextView zhouliu;
    @BindView(R.id.zhouri)
    TextView zhouri;
    private ArrayList<TimeBean> timeBeen = new ArrayList<>();
    /**
     * Slot i holds the result for week value i+1 and feeds the i-th TextView, zhouyi through
     * zhouri.
     */
    private ArrayList<String> timeList = new ArrayList<>();
    private String week;
    /**
     * Counts finished callbacks starting from 1, so the seventh completion brings it to 8, the
     * value that triggers setDate.
     */
    private int uploadum = 1;

    public LiveDialog(Activity context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must come before the findViewById calls below, which search this layout.
        setContentView(R.layout.dialog_live);
        setCanceledOnTouchOutside(true);// 外面触摸
        setCancelable(true);// 点击手机返回键
        this.context = context;
        newclassid = UserInfoManager.getInstance(context).getUserCurBabyClassId();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Display size in pixels; the container gets the full height and 80% of the width, so a
        // 1080 px wide display gives 864.
        int height = wm.getDefaultDisplay().getHeight();
        int width = wm.getDefaultDisplay().getWidth();
        shipin = (LinearLayout) findViewById(R.id.shipin);
        zhouyi = (TextView) findViewById(R.id.zhouyi);
        zhouer = (TextView) findViewById(R.id.zhouer);
        zhousan = (TextView) findViewById(R.id.zhousan);
        zhousi = (TextView) findViewById(R.id.zhousi);
        zhouwu = (TextView) findViewById(R.id.zhouwu);
        zhouliu = (TextView) findViewById(R.id.zhouliu);
        zhouri = (TextView) findViewById(R.id.zhouri);
        ViewGroup.LayoutParams params = shipin.getLayoutParams();
        // Anchors the dialog window to the right edge of the screen.
        getWindow().setGravity(Gravity.RIGHT);
        params.height = (int) (height * 1);
        params.width = (int) (width * 0.8);
        // Seven empty strings let set(day, ...) work in any arrival order, and a day whose request
        // fails shows empty text.
        timeList =new ArrayList<>(Collections.nCopies(7, ""));
        getDate();

    }
    private void getDate() {
        // week is a field overwritten on each pass; refresh copies it into day and the request
        // parameter before returning, so each of the seven requests keeps its own value.
        for (int i = 1; i < 8; i++) {
            week = String.valueOf(i);
            refresh();
       }
    }

    private void setDate() {
      if (timeList.size() != 0){
          zhouyi.setText(timeList.get(0).toString());
          zhouer.setText(timeList.get(1));
          zhousan.setText(timeList.get(2));
          zhousi.setText(timeList.get(3));
          zhouwu.setText(timeList.get(4));
          zhouliu.setText(timeList.get(5));
          zhouri.setText(timeList.get(6));
      }

    }

    private void refresh() {
        // week "3" gives day 2, the slot shown in zhousan.
        final int day = Integer.parseInt(week) - 1;
        String getUrl = "http://manage.kindergarten.example/portal/getVideoTime.action?classid=" + newclassid;
        OkHttpUtils.get().url(getUrl)
                .addParams("week", week)
                .build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures count toward the seven as well, so one failed day still lets the others
                // appear, with an empty string in its slot.
                uploadum ++ ;
                if (uploadum == 8){
                    setDate();
                }
            }
            @Override
            public void onResponse(String response, int id) {

                // A parse failure leaves that day's slot unchanged and is only printed; the
                // counter below still advances.
                try {
                    Gson gson = new Gson();
                    TimeBean timeBean = gson.fromJson(response, TimeBean.class);
                    String time = timeBean.getMsg();
                    timeList.set(day, time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                uploadum ++ ;
                // 七天的时间都返回后再显示
                if (uploadum == 8){
                    setDate();
                }

            }
        });
    }
    @Override
    public void show() {
        // Loading already started in the constructor; showing the dialog does not trigger a new
        // fetch.
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
