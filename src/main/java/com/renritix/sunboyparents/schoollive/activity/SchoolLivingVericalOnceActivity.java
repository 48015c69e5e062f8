/*
 * Plays a pager of live video streams for a fixed length of time, one LiveFragment per entry in
 * the intent's datalist, starting at the page given by index. The "time" extra, in seconds,
 * becomes a single countdown that shows the remaining seconds on a button each second and closes
 * the activity when it reaches zero. The viewer can switch between a portrait fixed-ratio player
 * and a landscape layout where the pager fills the screen. The capture buttons act on the page
 * that index tracks.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.schoollive.bean.LiveBean;
import com.renritix.sunboyparents.schoollive.fragment.LiveFragment;

import java.util.ArrayList;

public class SchoolLivingVericalOnceActivity extends FragmentActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.full)
    LinearLayout full;
    private ArrayList<Fragment> fragmentList;
    private int viewPagerHeight;
    private RelativeLayout.LayoutParams viewPagerLp;
    private ArrayList<LiveBean.RidlistBean> datalist = new ArrayList<>();
    private int index = 0;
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
    FrameLayout linShipin;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.capturefull)
    ImageView capturefull;  //视频截图
    @BindView(R.id.time)
    Button time;
    private TimeCount times;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.backbutton)
    ImageView backbutton;
    /**
     * Viewing length in seconds from the "time" extra; seetime holds the same length in
     * milliseconds for TimeCount.
     */
    private int gettime;
    private int seetime;
    private String userid;
    private String mark;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_live_once_viewpager);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        index = extras.getInt("index");
        datalist = extras.getParcelableArrayList("datalist");
        userid = extras.getString("userid");
        // Bundle.getInt returns 0 when "time" is absent, giving a zero-length countdown that
        // finishes almost at once.
        gettime = extras.getInt("time");
        title.setText("实时视频");
        // For example 90 becomes 90000 ms. The product is an int, so values above 2147483 seconds
        // overflow.
        seetime = gettime * 1000;
        // Multiplying before dividing keeps precision; a 1080 px wide screen gives 883 px.
        viewPagerHeight = getScreenW() * 576 / 704;
        viewPagerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewPagerHeight);
        viewpager.setLayoutParams(viewPagerLp);
        InitViewPager();
        // The countdown starts only here and is never restarted, so the viewing length is fixed at
        // launch.
        times = new TimeCount(seetime, 1000);//开始倒计时
        times.start();
    }

    public void InitViewPager() {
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
                    // In full screen a tap shows the capture button, exit icon and title bar for
                    // 3000 ms; in portrait a tap does nothing here.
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
        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // The listener is attached after this jump, so onPageSelected does not run for it; index
        // is already set.
        viewpager.setCurrentItem(index);
        viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Both capture buttons call captureBtnOnClick on the fragment at index, the page last
     * selected.
     */
    @OnClick({R.id.backbutton, R.id.full, R.id.livesmall, R.id.fullscreenback, R.id.capture, R.id.capturefull, R.id.bt1, R.id.bt2, R.id.bt3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backbutton:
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
        // From full screen, Back only returns to portrait; a second Back closes.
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
     * Width in pixels of the default display in the orientation current at onCreate, used for the
     * portrait height.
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
        // Landscape is requested first; linShipin and bottomlayout are hidden and the pager fills
        // its parent.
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
        // Restores the onCreate height and hides the title bar and livesmall icon that a
        // full-screen tap may have left showing.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 设置切换到竖屏
        isFullScreen = false;
        linShipin.setVisibility(View.VISIBLE);
        bottomlayout.setVisibility(View.VISIBLE);
        fullscreentitle.setVisibility(View.GONE);
        livesmall.setVisibility(View.GONE);
        viewPagerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewPagerHeight);
        viewpager.setLayoutParams(viewPagerLp);
    }

    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {
        /**
         * Here the total length is seetime and the interval 1000 ms, so onTick updates the button
         * about once a second.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Closes the activity when the time runs out, whichever page or screen mode is
            // showing.
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clickable is cleared on every tick, so the button stays inert for the whole
            // countdown.
            time.setClickable(false);//防止重复点击
            // Integer division floors the remaining time: 45500 ms left shows "45秒".
            time.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
