/*
 * Hosts two swipeable pages, a notice list and an activity list, in a ViewPager under two tab
 * labels with a sliding underline. initView sizes the underline to half the screen width, paints
 * it, colours the first label as selected and installs the pager adapter. After that, swiping
 * moves the underline through onPageScrolled and recolours the labels through onPageSelected.
 * Tapping a label recolours the labels itself and rebuilds the adapter at the chosen page through
 * setAdapter, and the back arrow closes the screen.
 */
package com.renritix.sunboyparents.schooldynamicbaby.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jinanyouer.com.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.renritix.sunboyparents.base.BaseFragmentActivity;
import com.renritix.sunboyparents.schooldynamicbaby.fragment.SchoolActivityFragment;
import com.renritix.sunboyparents.schooldynamicbaby.fragment.SchoolNoticeFragment;
import com.renritix.sunboyparents.util.UserInfoManager;

import java.util.Calendar;

public class SchoolDynamicActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {


    @BindView(R.id.backbutton)
    ImageView backbutton;

    @BindView(R.id.fragment_viewpager)
    ViewPager fragmentViewpager;
    @BindView(R.id.tabLine)
    ImageView tabLine;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.imgNotice)
    ImageView imgNotice;
    private FragmentPagerItemAdapter adapter;
    /**
     * Half the screen width in pixels, set in initView. It is both the underline's length and the
     * distance the underline moves between the two tabs. Because it is static, every instance of
     * this activity shares it.
     */
    private static int tabWidth = 0;
    private String schoolid;//学校id
    private String classid;//班级id
    /**
     * Index of the chosen tab, 0 or 1, updated by onPageSelected and by label taps in onClick.
     */
    private int select;


    @Override
    public int getLayoutId() {
        return R.layout.school_dynamic_layout;
    }

    @Override
    public void initView() {
        Calendar.getInstance();
        schoolid = UserInfoManager.getInstance(this).getCurSchoolId();
        classid = UserInfoManager.getInstance(this).getUserCurBabyClassId();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        tabWidth = dm.widthPixels / 2;
        // The underline is a tabWidth by 5 pixel bitmap filled with the tab colour; e.g. on a
        // 1080-pixel-wide screen tabWidth is 540 and the line covers the left half.
        Bitmap mbp = Bitmap.createBitmap(tabWidth, 5, Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(mbp);
        canvasTemp.drawColor(getResources().getColor(R.color.schooldynamic_tab_color));

        tabLine.setImageBitmap(mbp);
        tvTab1.setTextColor(getResources().getColor(R.color.schooldynamic_tab_color));
        tvTab2.setTextColor(getResources().getColor(R.color.black));

        TabNavigationAdapter adapter = new TabNavigationAdapter(getSupportFragmentManager());
        fragmentViewpager.setAdapter(adapter);
        fragmentViewpager.setOnPageChangeListener(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Puts the underline at the start of the page being scrolled from, then shifts it by the
        // scroll fraction of one tab width; e.g. halfway from page 0 to 1 with tabWidth 540, arg0
        // is 0 and arg1 is 0.5, so the line sits 270 pixels from the left.
        Matrix matrix = new Matrix();
        switch (arg0) {
            case 0:
                matrix.setTranslate(0, 0);
                break;
            case 1:
                matrix.setTranslate(tabWidth, 0);
                break;
            default:
                break;
        }
        float left = tabWidth * arg1;
        matrix.postTranslate(left, 0);
        tabLine.setImageMatrix(matrix);
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the label colours in step with the page shown after a swipe; the selected label
        // gets the tab colour and the other turns black.
        switch (position) {
            case 0:
                select = 0;
                tvTab1.setTextColor(getResources().getColor(R.color.schooldynamic_tab_color));
                tvTab2.setTextColor(getResources().getColor(R.color.black));
                break;
            case 1:
                select = 1;
                tvTab1.setTextColor(getResources().getColor(R.color.black));
                tvTab2.setTextColor(getResources().getColor(R.color.schooldynamic_tab_color));
                break;
            default:
                break;
        }
    }

    /**
     * Makes a new fragment for each of the two positions. Because getItemPosition returns
     * POSITION_NONE, the ViewPager treats every existing page as removed whenever the adapter
     * reports a data change.
     */
    private class TabNavigationAdapter extends FragmentPagerAdapter {
        public TabNavigationAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            if (arg0 == 0) {
                return new SchoolNoticeFragment();
            } else if (arg0 == 1) {
                return new SchoolActivityFragment();
            }
            // Reached only for positions other than 0 and 1, which the pager does not request
            // while getCount returns 2.
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Replaces the pager's adapter with a new one and then moves to page sel, which must be 0 or
     * 1.
     */
    public void setAdapter(int sel) {
        TabNavigationAdapter adapter = new TabNavigationAdapter(getSupportFragmentManager());
        fragmentViewpager.setAdapter(adapter);
        fragmentViewpager.setCurrentItem(sel);
    }

    @Override
    @OnClick({R.id.backbutton, R.id.imgNotice, R.id.tv_tab1, R.id.tv_tab2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backbutton:
                finish();
                break;
            case R.id.tv_tab1:
                select = 0;
                tvTab1.setTextColor(getResources().getColor(R.color.schooldynamic_tab_color));
                tvTab2.setTextColor(getResources().getColor(R.color.black));
                setAdapter(select);
                break;
            case R.id.tv_tab2:
                select = 1;
                tvTab1.setTextColor(getResources().getColor(R.color.black));
                tvTab2.setTextColor(getResources().getColor(R.color.schooldynamic_tab_color));
                setAdapter(select);
                break;
            default:
                break;
        }
    }
}
