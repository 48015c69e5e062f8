/*
 * Hosts the class and education notice fragments in a two-page ViewPager, with tappable tab
 * headers, a sliding underline and a month picker popup. Picking a month writes "year-MM" under
 * the key "nowmonth" and then rebuilds the pager adapter on the current tab. The value goes to the
 * SharedPreferences file "month" when tab 0 is current and to "month1" when tab 1 is. Tapping a
 * header first stores an empty month for that tab. The field select holds the current tab: swipes,
 * header taps and the picker all read or write it. initView must set tabWidth before
 * onPageScrolled uses it.
 */
package com.renritix.sunboyparents.schoolnotice.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jinanyouer.com.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.renritix.sunboyparents.base.BaseFragmentActivity;
import com.renritix.sunboyparents.schoolnotice.adapter.NoticeMonthAdapter;
import com.renritix.sunboyparents.schoolnotice.fragment.NoticeClassFragment;
import com.renritix.sunboyparents.schoolnotice.fragment.NoticeEducationFragment;
import com.renritix.sunboyparents.util.CommonUtils;
import com.renritix.sunboyparents.util.UserInfoManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NoticeActivity extends BaseFragmentActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener {
    @BindView(R.id.backbutton)
    ImageView backbutton;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.linLeft)
    LinearLayout linLeft;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.linRight)
    LinearLayout linRight;
    /**
     * Half the screen width in pixels, set in initView. It is both the underline bitmap's width
     * and the distance the underline moves per page. Being static, it is shared by every instance.
     */
    private static int tabWidth;
    @BindView(R.id.tabLine)
    ImageView tabLine;
    @BindView(R.id.fragment_viewpager)
    ViewPager fragmentViewpager;
    private FragmentPagerItemAdapter adapter;
    private String schoolid;
    private String classid;
    @BindView(R.id.imgNotice)
    ImageView imgNotice;
    private RecyclerView recycleview_garten;
    private PopupWindow popupWindowGartenChoose;
    private NoticeMonthAdapter noticeMonthAdapter;
    /**
     * Display labels for the picker. Index i here must match index i in monthselectList, because
     * onItemClick maps the clicked position in this list to that code.
     */
    private List<String> monthList = new ArrayList<>();
    /**
     * Two-digit month codes, from "01" to "12", joined to mYear when a month is picked.
     */
    private List<String> monthselectList = new ArrayList<>();
    /**
     * Set once in initView from the current calendar year, so every pick uses the year in effect
     * when the screen opened.
     */
    private String mYear;  //年单元
    /**
     * 0 means the class tab and 1 the education tab. It decides which preferences file the picker
     * writes and which page setAdapter shows.
     */
    private int select;

    @Override
    public int getLayoutId() {
        return R.layout.notice_layout;
    }

    @Override
    public void initView() {
        Calendar c = Calendar.getInstance();
        mYear = String.valueOf(c.get(Calendar.YEAR));
        monthList.clear();
        String[] months = {"一月", "二月", "三月", "四月", "五月",
                "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
        for (int i = 0; i < 12; i++) {
            monthList.add(months[i]);
        }
        monthselectList.clear();
        String[] monthselect = {"01", "02", "03", "04", "05",
                "06", "07", "08", "09", "10", "11", "12"};
        for (int i = 0; i < 12; i++) {
            monthselectList.add(monthselect[i]);
        }
        schoolid = UserInfoManager.getInstance(this).getCurSchoolId();
        classid = UserInfoManager.getInstance(this).getUserCurBabyClassId();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        tabWidth = dm.widthPixels / 2;
        // A bitmap tabWidth wide and 5 px tall, filled white, serves as the underline.
        // onPageScrolled moves it through the image matrix.
        Bitmap bmpTemp = Bitmap.createBitmap(tabWidth, 5, Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(bmpTemp);
        canvasTemp.drawColor(getResources().getColor(R.color.white));
        tabLine.setImageBitmap(bmpTemp);
        // The starting colours mark tab 0 as selected, which matches the pager's first page.
        tvTab1.setTextColor(getResources().getColor(R.color.tab_color));
        tvTab2.setTextColor(getResources().getColor(R.color.white));
        TabNavigationAdapter adapter = new TabNavigationAdapter(getSupportFragmentManager());
        fragmentViewpager.setAdapter(adapter);
        fragmentViewpager.setOnPageChangeListener(this);
    }

    @Override
    public void setListener() {

    }

    private class TabNavigationAdapter extends FragmentPagerAdapter {
        public TabNavigationAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new NoticeClassFragment();
            } else if (position == 1) {
                return new NoticeEducationFragment();
            }
            // getCount limits positions to 0 and 1, so this null is not reached in normal paging.
            return null;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE reports every existing item as no longer in the adapter.
            return PagerAdapter.POSITION_NONE;

        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // arg0 is the page on the left and arg1 the fraction scrolled toward the next one. With
        // tabWidth 540, page 0 at offset 0.5 translates by 0+270=270, and page 1 at offset 0
        // translates by 540. Pages other than 0 and 1 leave only the offset term.
        Matrix matrix = new Matrix();
        switch (arg0) {
            case 0:
                matrix.setTranslate(0, 0);
                break;
            case 1:
                matrix.setTranslate(tabWidth, 0);
                break;
        }
        float f = tabWidth * arg1; //arg1 is offset
        matrix.postTranslate(f, 0);
        tabLine.setImageMatrix(matrix);

    }

    @Override
    public void onPageSelected(int arg0) {
        // For swipes, this updates select and the header look. Unlike the header taps, it leaves
        // the stored month for each tab untouched.
        switch (arg0) {
            case 0:
                select = arg0;
                linLeft.setBackgroundDrawable(getResources().getDrawable(R.drawable.notice_left_clice));
                linRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.notice_right_click));
                tvTab1.setTextColor(getResources().getColor(R.color.tab_color));
                tvTab2.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                select = arg0;
                linLeft.setBackgroundDrawable(getResources().getDrawable(R.drawable.notice_left));
                tvTab1.setTextColor(getResources().getColor(R.color.white));
                linRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.notice_right));
                tvTab2.setTextColor(getResources().getColor(R.color.tab_color));
                break;
        }
    }

    @Override
    @OnClick({R.id.backbutton, R.id.tv_tab1, R.id.tv_tab2,R.id.imgNotice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backbutton:
                finish();
                break;
            // A header tap stores an empty month for its tab, marks it selected, then rebuilds the
            // adapter positioned on that tab.
            case R.id.tv_tab1:
                clearMonth();
                select = 0;
                linLeft.setBackgroundDrawable(getResources().getDrawable(R.drawable.notice_left_clice));
                linRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.notice_right_click));
                tvTab1.setTextColor(getResources().getColor(R.color.tab_color));
                tvTab2.setTextColor(getResources().getColor(R.color.white));
                setAdapter(select);
                break;
            case R.id.tv_tab2:
                clearMonth1();
                select = 1;
                linLeft.setBackgroundDrawable(getResources().getDrawable(R.drawable.notice_left));
                linRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.notice_right));
                tvTab1.setTextColor(getResources().getColor(R.color.white));
                tvTab2.setTextColor(getResources().getColor(R.color.tab_color));
                setAdapter(select);
                break;
            case R.id.imgNotice:
                showPopupWindow(imgNotice);
                break;
        }
    }

    /**
     * Writes an empty "nowmonth" to the "month" file used by tab 0; clearMonth1 does the same for
     * "month1" and tab 1. commit() writes synchronously, so the value is stored before setAdapter
     * runs.
     */
    public void clearMonth() {
        SharedPreferences mySharedPreferences = getSharedPreferences
                ("month", MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        String month = "";
        editor.putString("nowmonth", month);
        editor.commit();

    }
    public void clearMonth1() {
        SharedPreferences mySharedPreferences = getSharedPreferences
                ("month1", MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        String month = "";
        editor.putString("nowmonth", month);
        editor.commit();

    }
    public void setAdapter(int sel) {
        // A new adapter is built on every call. setCurrentItem then moves to sel, because a fresh
        // adapter starts at page 0.
        TabNavigationAdapter adapter = new TabNavigationAdapter(getSupportFragmentManager());
        fragmentViewpager.setAdapter(adapter);
        fragmentViewpager.setCurrentItem(sel);
    }

    private void showPopupWindow(View view) {
        // The content view is inflated on every call but only used the first time. Later calls
        // reuse the existing popup with its RecyclerView and adapter.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_principal_garten_choose, null);
        if (popupWindowGartenChoose == null) {
            popupWindowGartenChoose = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindowGartenChoose.setTouchable(true);
            popupWindowGartenChoose.setTouchInterceptor(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    return false;
                    // 这里如果返回true的话，touch事件将被拦截
                    // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                }
            });
            //  设置好参数之后再show

            popupWindowGartenChoose.setBackgroundDrawable(new BitmapDrawable());
            recycleview_garten = (RecyclerView) contentView.findViewById(R.id.recycleview_garten);
            // Six columns lay the twelve months out in two rows.
            GridLayoutManager girdLayoutManager = new GridLayoutManager(this, 6);
            recycleview_garten.setLayoutManager(girdLayoutManager);
            noticeMonthAdapter = new NoticeMonthAdapter(monthList);
            noticeMonthAdapter.setOnItemClickListener(new onItemClickListener());
            recycleview_garten.setAdapter(noticeMonthAdapter);

        }
        Rect viewRect = new Rect();
        imgNotice.getGlobalVisibleRect(viewRect);
        int htTabHeight = CommonUtils.convertDpToPx(this, 45);
        // The offset runs from the icon's bottom edge to mid-screen, less 45 dp. Take a screen
        // height of 1920 from getScreenH, an icon bottom of 200 and 45 dp = 135 px. Then htTab =
        // 960-200-135 = 625, and -625 moves the CENTER-gravity popup up 625 px.
        int htTab = CommonUtils.getScreenH(this) / 2 - viewRect.bottom - htTabHeight;
        popupWindowGartenChoose.showAtLocation(view,
                Gravity.CENTER, 0, -htTab);

    }
    private class onItemClickListener implements NoticeMonthAdapter.OnItemClickListener {
        @Override
        public void onItemClick(int pos) {
            // The popup is dismissed before storing, so the rebuilt pager is not covered by it.
            if (popupWindowGartenChoose != null && popupWindowGartenChoose.isShowing()) {
                popupWindowGartenChoose.dismiss();
            }
            if (select == 0) {
                SharedPreferences mySharedPreferences = getSharedPreferences
                        ("month", MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                // Clicking position 2 stores mYear followed by "-03". Values of select other than
                // 0 or 1 store nothing and leave the pager as is.
                String month = mYear + "-" + monthselectList.get(pos).toString();
                editor.putString("nowmonth", month);
                editor.commit();

                setAdapter(select);
            } else if (select == 1) {
                SharedPreferences mySharedPreferences = getSharedPreferences
                        ("month1", MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                String month = mYear + "-" + monthselectList.get(pos).toString();
                editor.putString("nowmonth", month);
                editor.commit();

                setAdapter(select);
            }
        }
    }
}
