/*
 * Plays a pager of live video streams, one LiveFragment per entry in the intent's datalist,
 * starting at the page given by index. The viewer can switch between a portrait layout with a
 * fixed-ratio player and a landscape layout where the pager fills the screen. The capture buttons
 * act on whichever page index points to. A five-minute countdown starts a chain: getDate fetches
 * the server time, then validate fetches the class's viewing windows. If the time falls in a
 * window a new countdown starts; otherwise the activity shows a toast and closes.
 */
package com.renritix.sunboyparents.schoollive.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.schoollive.bean.CurTimeBean;
import com.renritix.sunboyparents.schoollive.bean.LiveBean;
import com.renritix.sunboyparents.schoollive.bean.LivingClassTimeBean;
import com.renritix.sunboyparents.schoollive.fragment.LiveFragment;
import com.renritix.sunboyparents.schoollive.utils.dateUtil;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class SchoolLivingVericalActivity extends FragmentActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.full)
    LinearLayout full;
    private ArrayList<Fragment> fragmentList;
    /**
     * Portrait pager height, computed once in onCreate and reused by SmallScreen to restore the
     * player after full screen.
     */
    private int viewPagerHeight;
    private RelativeLayout.LayoutParams viewPagerLp;
    private ArrayList<LiveBean.RidlistBean> datalist = new ArrayList<>();
    /**
     * Page currently shown; seeded from the intent, then kept in step by MyOnPageChangeListener so
     * capture clicks reach the visible page's fragment.
     */
    private int index = 0;
    /**
     * Set only by FullScreen and cleared only by SmallScreen; it decides whether a tap on the
     * video shows the overlay and whether Back leaves full screen or closes.
     */
    private boolean isFullScreen = false;
    @BindView(R.id.bottomlayout)
    LinearLayout bottomlayout;
    @BindView(R.id.capture)
    LinearLayout capture;
    @BindView(R.id.livesmall)
    ImageView livesmall;
    @BindView(R.id.fullscreenback)
    ImageView fullscreenback;
    @BindView(R.id.fullscreentitle)
    RelativeLayout fullscreentitle;
    @BindView(R.id.linShipin)
    RelativeLayout linShipin;
    @BindView(R.id.commen_back)
    ImageView backbutton;
    @BindView(R.id.commen_title)
    TextView title;
    /**
     * Server time string written by getDate and read by validate when it compares against each
     * window.
     */
    private String nowtime;
    private String starttime;
    private String endtime;
    /**
     * Viewing windows from the latest validate response, cleared and refilled each time, one map
     * per window with start_time and end_time keys.
     */
    private ArrayList<HashMap<String, Object>> songList = new ArrayList<>();
    /**
     * Becomes "yes" once a window containing nowtime is found, else stays "no".
     */
    private String intime;
    /**
     * Current countdown; validate replaces it on each successful check, so onDestroy cancels
     * whichever timer was started last.
     */
    private TimeCount times;
    @BindView(R.id.capturefull)
    ImageView capturefull;  //视频截图
    private String userid;//登录人id
    private String mark;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_live_viewpager);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        backbutton.setVisibility(View.VISIBLE);
        // The extras pick the first page shown (index) and give one page per datalist entry.
        index = extras.getInt("index");
        datalist = extras.getParcelableArrayList("datalist");
        userid = extras.getString("userid");
        title.setText("实时视频");
        // Multiplying before dividing keeps integer precision; a 1080 px wide screen gives
        // 1080*576/704 = 883 px, whereas 1080/704 first would give 1.
        viewPagerHeight = getScreenW() * 576 / 704;
        viewPagerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewPagerHeight);
        viewpager.setLayoutParams(viewPagerLp);
        InitViewPager();
        // 1000*60*5 = 300000 ms; the 1000 ms interval only drives the empty onTick, so only
        // onFinish at five minutes matters.
        times = new TimeCount((long) 1000 * 60 * 5, 1000);// 五分钟后校验观看时间段
        times.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the pending countdown from calling getDate after the activity is
        // destroyed.
        times.cancel();
    }

    public void InitViewPager() {
        // Fragments are built in datalist order, so page i plays datalist.get(i) with that entry's
        // URL, credentials and channel name.
        fragmentList = new ArrayList<>();
        for (int i = 0; i < datalist.size(); i++) {
            Fragment menufragment1 = new LiveFragment();
            Bundle args = new Bundle();
            args.putString("playurl", datalist.get(i).getPlayurl());
            args.putString("username", datalist.get(i).getUsername());
            args.putString("password", datalist.get(i).getPassword());
            args.putString("tongdaoname", datalist.get(i).getTongdaoname());
            menufragment1.setArguments(args);
            ((LiveFragment) menufragment1).setOnSurfaceClick(new LiveFragment.OnSurfaceClick() {
                @Override
                public void onClick() {
                    // In full screen a tap shows the capture button, exit icon and title bar, and
                    // a posted runnable hides them 3000 ms later; in portrait a tap does nothing
                    // here. Each tap posts its own hide.
                    if (isFullScreen) {
                        capturefull.setVisibility(View.VISIBLE);
                        livesmall.setVisibility(View.VISIBLE);
                        fullscreentitle.setVisibility(View.VISIBLE);
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                capturefull.setVisibility(View.GONE);
                                livesmall.setVisibility(View.GONE);
                                fullscreentitle.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                }
            });
            fragmentList.add(menufragment1);
        }
        // The adapter holds this same list, so fragmentList.get(index) in onClick is the instance
        // the adapter hands the pager for that position.
        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // The listener is attached only afterwards, so this initial jump does not pass through
        // onPageSelected; index already holds the right value.
        viewpager.setCurrentItem(index);
        viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * The portrait and full-screen capture buttons both call captureBtnOnClick on the fragment at
     * index.
     */
    @OnClick({R.id.commen_back, R.id.full, R.id.livesmall, R.id.fullscreenback, R.id.capture, R.id.capturefull, R.id.bt1, R.id.bt2, R.id.bt3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                this.finish();
                break;
            case R.id.full: //全屏
                FullScreen();
                break;
            case R.id.livesmall:
            case R.id.fullscreenback:
                SmallScreen();
                break;
            case R.id.capture://截取视频
                LiveFragment liveFragment = (LiveFragment) fragmentList.get(index);
                if (liveFragment != null) {
                    liveFragment.captureBtnOnClick();
                }
                break;
            case R.id.capturefull://截取视频
                LiveFragment liveFragment1 = (LiveFragment) fragmentList.get(index);
                if (liveFragment1 != null) {
                    liveFragment1.captureBtnOnClick();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // From full screen, Back only returns to portrait; a second Back then closes.
        if (isFullScreen) {
            SmallScreen();
        } else {
            this.finish();
        }
    }

    class MyOnPageChangeListener implements OnPageChangeListener {

        @Override
        public void onPageSelected(int arg0) {
            // Keeps index equal to the visible page for the capture handlers.
            index = arg0;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * Replaced in the constructor by the activity's fragmentList, so the count and the items
         * follow that list.
         */
        ArrayList<Fragment> list = new ArrayList<Fragment>();

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int arg0) {
            return list.get(arg0);
        }

    }

    /**
     * Width in pixels of the default display in the orientation current at the time of the call,
     * which for the height calculation is onCreate.
     */
    public int getScreenW() {
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        return display.getWidth();
    }

    /***
     * 全屏
     ***/
    private void FullScreen() {
        // Landscape is requested first; the portrait-only sections linShipin and bottomlayout are
        // hidden and the pager is stretched to fill its parent.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 设置切换到横屏
        isFullScreen = true;
        linShipin.setVisibility(View.GONE);
        bottomlayout.setVisibility(View.GONE);
        viewPagerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewpager.setLayoutParams(viewPagerLp);
    }

    /***
     * 小屏
     ***/
    private void SmallScreen() {
        // Restores the onCreate height. The title bar and livesmall icon are hidden here because
        // in full screen a tap can leave them showing.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 设置切换到竖屏
        isFullScreen = false;
        linShipin.setVisibility(View.VISIBLE);
        bottomlayout.setVisibility(View.VISIBLE);
        fullscreentitle.setVisibility(View.GONE);
        livesmall.setVisibility(View.GONE);
        viewPagerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewPagerHeight);
        viewpager.setLayoutParams(viewPagerLp);
    }

    /***
     * 发送请求，获取服务器时间
     */
    private void getDate() {
        // First step of the timed check: the comparison uses the server's time rather than the
        // device clock.
        String getCurTimeUrl = "http://manage.school.example/service/getServiceTime.action";
        OkHttpUtils.get().url(getCurTimeUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only the stack trace is printed; validate is not called and no new
                // countdown starts, so checking stops.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    CurTimeBean curTimeBean = gson.fromJson(response, CurTimeBean.class);
                    nowtime = curTimeBean.getServiceTimeStr();
                    // validate runs only after nowtime is set, chaining the second request to this
                    // response.
                    validate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /***
     * 获取通道的观看时间段，若当前时间在内则继续计时，
     * 若不在则关闭视频
     */
    private void validate() {
        // Windows are requested for the class id supplied by UserInfoManager.
        String getUrl = "http://manage.school.example/service/getTongDaoSettings.action?classid=" + UserInfoManager.getInstance(this).getUserCurBabyClassId();
        OkHttpUtils.get().url(getUrl).build().execute(new StringCallback() {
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
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    LivingClassTimeBean livingClassTimeBean = gson.fromJson(response, LivingClassTimeBean.class);
                    // Any result other than "success" leaves songList untouched and starts no new
                    // timer.
                    if (livingClassTimeBean.getResult().equals("success")) {
                        songList.clear();
                        String timess = livingClassTimeBean.getMsg();
                        // msg carries a JSON array as a string. Each element needs start_time and
                        // end_time, or getString throws and the catch ends this check.
                        JSONArray dongtaiArray = new JSONArray(timess);
                        for (int i = 0; i < dongtaiArray.length(); i++) {
                            JSONObject daongtaiitem = (JSONObject) dongtaiArray.get(i);
                            HashMap<String, Object> dataimtes = new HashMap<String, Object>();
                            dataimtes.put("start_time", daongtaiitem.getString("start_time"));
                            dataimtes.put("end_time", daongtaiitem.getString("end_time"));
                            songList.add(dataimtes);
                        }
                        // With zero windows nothing more happens: no toast, no finish and no new
                        // timer.
                        if (songList.size() > 0) {
                            intime = "no";
                            for (int i = 0; i < songList.size(); i++) {
                                starttime = (String) songList.get(i).get("start_time");
                                endtime = (String) songList.get(i).get("end_time");
                                // Windows with a null, literal "null" or empty bound are skipped.
                                // A list whose only window has an empty start_time leaves intime
                                // "no" and closes the video.
                                if (starttime != null && !starttime.equals("null")
                                        && starttime.length() > 0 && endtime != null
                                        && !endtime.equals("null") && endtime.length() > 0) {
                                    // The first window for which dateUtil.compareHourIsInArea
                                    // accepts nowtime ends the search.
                                    if (dateUtil.compareHourIsInArea(starttime, endtime, nowtime)) {
                                        intime = "yes";
                                        break;
                                    }
                                }
                            }
                            if (intime.equals("yes")) {
                                // Re-arms the five-minute cycle; storing the new timer in the
                                // field lets onDestroy cancel it.
                                times = new TimeCount((long) 1000 * 60 * 5, 1000);// 五分钟后再次校验
                                times.start();
                            } else {
                                // Outside every usable window, a short toast is shown and the
                                // activity closes.
                                Toast.makeText(SchoolLivingVericalActivity.this, "已超过观看时间段，视频正在关闭~", Toast.LENGTH_SHORT).show();
                                SchoolLivingVericalActivity.this.finish();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Countdown whose only effect is in onFinish, which starts the getDate then validate check.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            //计时完毕时触发
            getDate();//发送请求，获取服务器时间
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }
}
