/*
 * Plays a set of live video streams in a swipeable pager, one stream per page, and closes itself
 * once a time limit passed in the launching intent runs out. onCreate reads the start page, stream
 * list, user id and limit from the extras, sizes the pager, builds one stream fragment per entry,
 * then starts the countdown. The index field ties page changes to the capture buttons, and
 * isFullScreen ties the full-screen toggle to surface taps and the back key. FullScreen and
 * SmallScreen work as a pair, each switching orientation, the visibility of the surrounding views
 * and the pager's layout params.
 */
package com.renritix.sunboyparents.schoollivebaby.activity;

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
import android.view.Display;
import android.view.View;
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
import com.renritix.sunboyparents.schoollive.fragment.LiveFragment;
import com.renritix.sunboyparents.schoollivebaby.bean.LiveBean;

import java.util.ArrayList;

public class LivingVericalOnceActivity extends FragmentActivity {


    @BindView(R.id.backbutton)
    ImageView backbutton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.capturefull)
    ImageView capturefull;
    @BindView(R.id.capture)
    LinearLayout capture;
    @BindView(R.id.full)
    LinearLayout full;
    @BindView(R.id.bottomlayout)
    LinearLayout bottomlayout;
    @BindView(R.id.fullscreenback)
    ImageView fullscreenback;
    @BindView(R.id.fullscreentitle)
    RelativeLayout fullscreentitle;
    @BindView(R.id.livesmall)
    ImageView livesmall;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.time)
    Button time;
    @BindView(R.id.linShipin)
    FrameLayout linShipin;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * InitViewPager fills this in the same order as datalist, so a pager position is also an index
     * into both lists.
     */
    private ArrayList<Fragment> fragmentList;
    private ArrayList<LiveBean.MsgBean> datalist = new ArrayList<>();
    /**
     * Holds the page now shown. It starts from the "index" extra, MyOnPageChangeListener keeps it
     * current, and the capture buttons read it.
     */
    private int index = 0;
    /**
     * Only FullScreen sets this and only SmallScreen clears it; surface taps and the back key
     * branch on it.
     */
    private boolean isFullScreen = false;
    private String userid;
    private int gettime;
    private TimeCount times;
    private int seetime;
    /**
     * The portrait pager height is computed once in onCreate so SmallScreen can restore it after
     * full screen.
     */
    private int viewPagerHeight;
    private RelativeLayout.LayoutParams viewPagerLp;
    private String mark;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_school_live_once_viewpager);
        ButterKnife.bind(this);
        // The extras must be present and carry index, datalist, userid and time.
        Bundle bundle = getIntent().getExtras();
        index = bundle.getInt("index");
        datalist = bundle.getParcelableArrayList("datalist");
        userid = bundle.getString("userid");
        gettime = bundle.getInt("time");

        title.setText("实时视频");
        // The "time" extra is in seconds; for example, 30 becomes 30000 ms for the countdown.
        seetime = gettime * 1000;
        // Keeps a 704:576 width-to-height ratio using integer math, so a 1080-pixel-wide screen
        // gives 1080*576/704 = 883 pixels.
        viewPagerHeight = (int) ((getScreenW() * 576) / 704);
        viewPagerLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, viewPagerHeight);
        viewpager.setLayoutParams(viewPagerLp);


        // This runs after datalist is read from the extras, because InitViewPager builds one page
        // per entry; an empty list gives a pager with no pages.
        InitViewPager();

        // When the countdown ends the activity finishes, so viewing is limited to the number of
        // seconds passed in.
        times = new TimeCount(seetime, 1000);// 构造CountDownTimer对象
        times.start();

    }

    /**
     * Builds one LiveFragment per stream and passes it that stream's play URL, credentials and
     * channel name as arguments, then hooks each fragment's surface tap.
     */
    public void InitViewPager() {
        fragmentList = new ArrayList<>();
        for (int i = 0; i < datalist.size(); i++) {
            Fragment menufragment1 = new LiveFragment();
            Bundle conergebundle = new Bundle();
            conergebundle.putString("playurl", datalist.get(i).getPlayurl());
            conergebundle.putString("username", datalist.get(i).getUsername());
            conergebundle.putString("password", datalist.get(i).getPassword());
            conergebundle.putString("tongdaoname", datalist.get(i).getTongdaoname());
            menufragment1.setArguments(conergebundle);
            ((LiveFragment) menufragment1).setOnSurfaceClick(new LiveFragment.OnSurfaceClick() {
                @Override
                public void onClick() {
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
        // Opens on the page the caller chose; the listener set next reports only later changes,
        // and index already matches this page.
        viewpager.setCurrentItem(index);
        viewpager.setOnPageChangeListener(new MyOnPageChangeListener());

    }

    /**
     * The title, imageView, time and linShipin ids are registered but have no case below, so
     * clicks on them do nothing.
     */
    @OnClick({R.id.backbutton, R.id.title, R.id.capture, R.id.full, R.id.imageView, R.id.time, R.id.linShipin, R.id.capturefull, R.id.fullscreenback, R.id.livesmall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backbutton:
                finish();
                break;

            case R.id.fullscreenback:
                SmallScreen();
                break;
            case R.id.livesmall:
                SmallScreen();
                break;
            case R.id.capturefull:
                // Captures from the fragment at index, the page now shown.
                LiveFragment conergefragment = (LiveFragment) fragmentList.get(index);
                if (conergefragment != null) {
                    conergefragment.captureBtnOnClick();
                }
                break;

            case R.id.full:
                FullScreen();
                break;
            case R.id.capture:
                // Does the same capture as the full-screen button, from the portrait bottom bar.
                LiveFragment fg = (LiveFragment) fragmentList.get(index);
                if (fg != null) {
                    fg.captureBtnOnClick();
                }
                break;
        }
    }

    /**
     * Keeps index on the page now shown, for capture.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            index = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Hands back the fragments InitViewPager already built, by position, rather than creating them
     * in getItem.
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
        public Fragment getItem(int position) {
            return list.get(position);
        }

    }


    @Override
    public void onBackPressed() {

        if (isFullScreen) {
            SmallScreen();
        } else {

            finish();
        }
    }

    /**
     * Counts down in one-second steps, shows the remaining whole seconds on the time button, and
     * closes the activity when time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            time.setClickable(false);
            // Integer division drops the fraction, so 29999 ms shows as 29.
            time.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    public int getScreenW() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display dp = wm.getDefaultDisplay();
        // Width in pixels of the default display; only the portrait pager height uses it.
        return dp.getWidth();
    }

    /**
     * Switches to landscape and sets isFullScreen, from which point surface taps start showing the
     * overlay controls.
     */
    private void FullScreen() {
        // The pager fills its parent while the stream list and bottom bar are hidden.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        isFullScreen = true;
        linShipin.setVisibility(View.GONE);
        bottomlayout.setVisibility(View.GONE);
        viewPagerLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        viewpager.setLayoutParams(viewPagerLp);


    }

    private void SmallScreen() {
        // This restores the height from onCreate and hides overlays a surface tap may have left
        // visible.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isFullScreen = false;
        linShipin.setVisibility(View.VISIBLE);
        bottomlayout.setVisibility(View.VISIBLE);
        fullscreentitle.setVisibility(View.GONE);
        livesmall.setVisibility(View.GONE);
        viewPagerLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, viewPagerHeight);
        viewpager.setLayoutParams(viewPagerLp);

    }
}
