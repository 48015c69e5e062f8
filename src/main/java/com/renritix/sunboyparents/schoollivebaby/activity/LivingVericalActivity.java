/*
 * Shows live camera video in a swipeable pager, with one LiveFragment page for each entry of the
 * passed list from its second entry on, plus capture, full-screen and back controls and an
 * optional news strip that opens a detail page. onCreate reads the launching intent, sizes the
 * pager, builds the pages and starts a five-minute countdown. When the countdown ends, getDate
 * fetches the server time and then validate fetches the class's allowed viewing windows. Inside a
 * window a fresh countdown starts; outside every window the page shows a toast and closes. The
 * field index follows the shown page for the capture buttons, and isFullScreen, set by FullScreen
 * and SmallScreen, decides what back and surface taps do.
 */
package com.renritix.sunboyparents.schoollivebaby.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.parenting.activity.ParentingDetailActivity;
import com.renritix.sunboyparents.schoollive.bean.CurTimeBean;
import com.renritix.sunboyparents.schoollive.bean.LivingClassTimeBean;
import com.renritix.sunboyparents.schoollive.fragment.LiveFragment;
import com.renritix.sunboyparents.schoollive.utils.dateUtil;
import com.renritix.sunboyparents.schoollivebaby.bean.LiveBean;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class LivingVericalActivity extends FragmentActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.commen_back)
    ImageView backbutton;
    @BindView(R.id.commen_title)
    TextView title;
    @BindView(R.id.linShipin)
    RelativeLayout linShipin;
    @BindView(R.id.fullscreenback)
    ImageView fullscreenback;
    @BindView(R.id.fullscreentitle)
    RelativeLayout fullscreentitle;
    @BindView(R.id.livesmall)
    ImageView livesmall;
    @BindView(R.id.capture)
    LinearLayout capture;
    @BindView(R.id.full)
    LinearLayout full;
    @BindView(R.id.bottomlayout)
    LinearLayout bottomlayout;
    @BindView(R.id.capturefull)
    ImageView capturefull;
    /**
     * Portrait pager height, computed once in onCreate and reused by SmallScreen to undo the
     * MATCH_PARENT height that full screen sets.
     */
    private int viewPagerHeight;
    private RelativeLayout.LayoutParams viewPagerLp;
    /**
     * Camera entries from the intent; entry 0 gets no page, so page p shows entry p + 1.
     */
    private ArrayList<LiveBean.MsgBean> datalist = new ArrayList<>();
    /**
     * Current pager page. It starts from the clamped extra and is then updated by onPageSelected;
     * both capture taps index fragmentList with it.
     */
    private int index = 0;
    private boolean isFullScreen = false;
    /**
     * Holds the latest countdown; validate replaces it each time the viewer is still inside a
     * window, and onDestroy cancels whichever one is held.
     */
    private TimeCount times;
    private String nowtime;
    /**
     * Viewing windows from the last validate response, each a map with start_time and end_time
     * strings; cleared before each refill.
     */
    private ArrayList<HashMap<String, Object>> songList = new ArrayList<>();
    private String starttime, endtime, intime, userid;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_news_hot)
    ImageView imgNewsHot;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.img_news)
    ImageView imgNews;
    @BindView(R.id.lin_news)
    LinearLayout linNews;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_school_live_viewpager);
        ButterKnife.bind(this);
        // The launching intent must carry extras, since every value below is read from them. For
        // example an extra index of 3 gives page 2, while 0 and 1 both give page 0 because of the
        // clamp.
        Bundle extras = getIntent().getExtras();
        backbutton.setVisibility(View.VISIBLE);
        // "index" is the list position; the pager skips the list's news row (position 1), so camera
        // positions 2.. map to pages 1.., and position 0 (the first camera) to page 0.
        index = Math.max(extras.getInt("index") - 1, 0);
        datalist = extras.getParcelableArrayList("datalist");
        userid = extras.getString("userid");
        title.setText("实时视频");
        top = extras.getString("top");
        url = extras.getString("url");
        imgurl = extras.getString("imgurl");
        newstitle = extras.getString("title");
        ftitle=extras.getString("ftitle");
        classname=extras.getString("classname");
        id=extras.getString("id");
        // With no url the strip is made INVISIBLE rather than GONE, so it still keeps its space in
        // the layout.
        if(url==null){
            linNews.setVisibility(View.INVISIBLE);
        }else{
            linNews.setVisibility(View.VISIBLE);
        }
        // The leading spaces are part of the shown text; SmallScreen sets the same string, so both
        // paths show it alike.
        tvTitle.setText("                " + newstitle);
        tvTop.setText(top);
        Glide.with(this)
                .load(imgurl)
                .error(R.drawable.img_photo_normal)
                .into(imgNews);

        // Pager height keeps a 704:576 width-to-height ratio using integer math; a 1080-pixel-wide
        // screen gives 1080 * 576 / 704 = 883 after truncation.
        viewPagerHeight = getScreenW() * 576 / 704;
        viewPagerLp = new RelativeLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, viewPagerHeight);
        viewpager.setLayoutParams(viewPagerLp);
        InitViewPager();
        // Five minutes, 300000 ms, with 1000 ms ticks; ticks do nothing, so the only effect is the
        // call to getDate when it runs out.
        times = new TimeCount(1000 * 60 * 5, 1000);
        times.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending countdown so getDate is not started after the activity is destroyed.
        times.cancel();
    }
    /**
     * Pages in pager order, filled once by InitViewPager; every entry is a LiveFragment, which the
     * casts in onClick rely on.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * Builds one page per datalist entry from index 1, so a list of n entries yields n - 1 pages
     * and a single-entry list yields none. Each fragment gets its entry's play URL, credentials
     * and tongdaoname as arguments.
     */
    public void InitViewPager() {
        fragmentList = new ArrayList<Fragment>();
        for (int i = 1; i < datalist.size(); i++) {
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
                    // Taps on the video matter only in full screen. There they show the capture
                    // button, exit button and title bar, then hide them again 3000 ms later; in
                    // portrait these views are left as they are.
                    if (isFullScreen) {
                        capturefull.setVisibility(View.VISIBLE);
                        livesmall.setVisibility(View.VISIBLE);
                        fullscreentitle.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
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
        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // The adapter is set first so the page exists. The listener is added afterwards, so this
        // initial jump does not pass through onPageSelected, but index already holds that value.
        viewpager.setCurrentItem(index);
        viewpager.setOnPageChangeListener(new LivingVericalActivity.MyOnPageChangeListener());
    }

    /**
     * Countdown whose only action is to start the server time check when it ends; as an inner
     * class it calls the activity's getDate directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            getDate();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        public void onPageScrollStateChanged(int arg0) {
        }

        /**
         * Keeps index in step with the visible page so capture acts on the camera being watched.
         */
        public void onPageSelected(int arg0) {
            index = arg0;
        }
    }

    /**
     * Serves fragments straight from the prebuilt list; the count is the list size, so a datalist
     * with a single entry gives an empty pager.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list;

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
     * News strip fields read in onCreate and reused when SmallScreen redraws the strip and when
     * the strip is tapped.
     */
    private String top,url,imgurl,newstitle,ftitle,classname,id;//资讯内容
    /**
     * Dispatches taps by view id. linShipin, fullscreentitle and bottomlayout are registered but
     * do nothing: linShipin has an empty case, and the other two reach default.
     */
    @OnClick({R.id.commen_back,R.id.linShipin,R.id.fullscreenback,R.id.fullscreentitle,R.id.livesmall,R.id.capturefull,R.id.full,R.id.capture,R.id.lin_news, R.id.bottomlayout})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.commen_back:
                finish();
                break;
            case R.id.linShipin:
                break;
            case R.id.fullscreenback:
                SmallScreen();
                break;
            case R.id.livesmall:
                SmallScreen();
                break;
            case R.id.capturefull:
                // Capture acts on the page at index, the page now shown.
                LiveFragment liveFragment = (LiveFragment) fragmentList.get(index);
                if(liveFragment!=null){
                    liveFragment.captureBtnOnClick();
                }
                break;
            case R.id.full:
                FullScreen();
                break;
            case R.id.capture:
                LiveFragment liveFragments = (LiveFragment) fragmentList.get(index);
                if(liveFragments!=null){
                    liveFragments.captureBtnOnClick();
                }
                break;
            case R.id.lin_news:
                // Passes the news fields received in onCreate on to the detail page, with link
                // fixed to "videolist".
                Intent intent = new Intent(this, ParentingDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("link", "videolist");
                bundle.putString("title", newstitle);
                bundle.putString("ftitle", ftitle);
                bundle.putString("imgurl", imgurl);
                bundle.putString("url", url);
                bundle.putString("classname", classname);
                bundle.putString("id", id);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In full screen, back returns to portrait instead of closing the page.
        if (isFullScreen) {
            SmallScreen();
        } else {
            finish();
        }
    }

    /**
     * Width in pixels of the default display at the time of the call; used once, in onCreate, for
     * the pager height.
     */
    public int getScreenW() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * Landscape also hides everything but the pager and lets the pager fill the parent.
     */
    private void FullScreen() {
        // Sets isFullScreen so that later surface taps reveal the overlay controls and back
        // returns to portrait. The overlay views are not shown here; they appear only on a surface
        // tap.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        isFullScreen = true;
        linNews.setVisibility(View.GONE);
        linShipin.setVisibility(View.GONE);
        bottomlayout.setVisibility(View.GONE);
        viewPagerLp = new RelativeLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        viewpager.setLayoutParams(viewPagerLp);
    }

    private void SmallScreen() {
        // Portrait also restores the news strip and controls, and the pager height from onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isFullScreen = false;
        linNews.setVisibility(View.VISIBLE);
        tvTitle.setText("                " + newstitle);
        tvTop.setText(top);
        Glide.with(this)
                .load(imgurl)
                .error(R.drawable.img_photo_normal)
                .into(imgNews);
        linShipin.setVisibility(View.VISIBLE);
        bottomlayout.setVisibility(View.VISIBLE);
        fullscreentitle.setVisibility(View.GONE);
        livesmall.setVisibility(View.GONE);
        // New params with the stored height undo the MATCH_PARENT height set by FullScreen.
        viewPagerLp = new RelativeLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, viewPagerHeight);
        viewpager.setLayoutParams(viewPagerLp);
    }

    /**
     * 获取时间接口
     */
    private void getDate() {

        // Fetches the current server time. On a network error the stack trace is printed and
        // nothing else happens, so no new countdown starts and the page stays open with no further
        // checks.
        String getCurTimeUrl = "http://manage.example/service/getServiceTime.action";
        OkHttpUtils.get()
                .url(getCurTimeUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String result, int resultt) {
                        try {
                            Gson gson = new Gson();
                            // nowtime is set before validate so the window comparison uses this
                            // response; a body that fails to parse, or a null bean, lands in the
                            // catch and validate does not run.
                            CurTimeBean curTimeBean = gson.fromJson(result, CurTimeBean.class);
                            nowtime = curTimeBean.getServiceTimeStr();
                            validate();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 验证在时间内
     */
    private void validate() {
        // Asks for the viewing windows of the class that UserInfoManager returns for the current
        // child.
        String getUrl = "http://manage.example/service/getTongDaoSettings.action?classid="
                + UserInfoManager.getInstance(this).getUserCurBabyClassId();
        OkHttpUtils.get()
                .url(getUrl)
                .build()
                .execute(new StringCallback() {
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
                    public void onResponse(String result, int resultt) {
                        try {
                            Gson gson = new Gson();
                            LivingClassTimeBean livingClassTimeBean = gson.fromJson(result, LivingClassTimeBean.class);
                            // Only a result of "success" is acted on; any other result, or a parse
                            // failure, leaves the page open with no new countdown.
                            if (livingClassTimeBean.getResult().equals("success")) {
                                songList.clear();
                                String timess = livingClassTimeBean.getMsg();
                                // msg is itself a JSON array string. Each object must have
                                // start_time and end_time, or getString throws and the whole
                                // response is dropped in the catch.
                                JSONArray dongtaiArray = new JSONArray(timess);
                                for (int i = 0; i < dongtaiArray.length(); i++) {
                                    JSONObject daongtaiitem = (JSONObject) dongtaiArray.get(i);
                                    HashMap<String, Object> dataimtes = new HashMap<String, Object>();
                                    dataimtes.put("start_time", daongtaiitem.getString("start_time"));
                                    dataimtes.put("end_time", daongtaiitem.getString("end_time"));
                                    songList.add(dataimtes);
                                }
                                // An empty window list skips both branches below, so neither a new
                                // countdown nor a close happens.
                                if (songList.size() > 0) {
                                    intime = "no";
                                    for (int i = 0; i < songList.size(); i++) {
                                        starttime = (String) songList.get(i).get("start_time");
                                        endtime = (String) songList.get(i).get("end_time");
                                        // Windows whose bounds are null, the text "null" or empty
                                        // are skipped. The first window containing nowtime sets
                                        // "yes": with two windows where only the second holds
                                        // nowtime, the first is checked and passed, and the second
                                        // ends the loop.
                                        if (starttime != null && !starttime.equals("null") && starttime.length() > 0 && endtime != null && !endtime.equals("null") && endtime.length() > 0) {
                                            if (dateUtil.compareHourIsInArea(starttime, endtime, nowtime)) {
                                                intime = "yes";
                                                break;
                                            }
                                        }
                                    }
                                    if (intime.equals("yes")) {//允许调用接口的时间段内；
                                        // Inside a window the check repeats after another five
                                        // minutes; the new timer replaces the field, so onDestroy
                                        // cancels this one.
                                        times = new TimeCount(1000 * 60 * 5, 1000);
                                        times.start();
                                    } else {
                                        // Outside every window the viewer is told and the page
                                        // closes.
                                        Toast.makeText(LivingVericalActivity.this, "已超过观看时间段，视频正在关闭~", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
