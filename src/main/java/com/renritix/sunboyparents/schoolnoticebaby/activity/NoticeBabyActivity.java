/*
 * Hosts a two-page ViewPager, with class notices on page 0 and education notices on page 1, plus
 * two clickable tab labels, a sliding underline and a month picker popup. The select field records
 * the active page. Swiping sets it through onPageSelected, and so do tab clicks; the month picker
 * reads it to choose which preferences file gets the chosen month under the key nowmonth: "month"
 * for page 0, "month1" for page 1. Tab clicks and month choices both end in setAdapter, which
 * installs a fresh TabNavigationAdapter and moves to the selected page.
 */
package com.renritix.sunboyparents.schoolnoticebaby.activity;

import android.app.Activity;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jinanyouer.com.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.renritix.sunboyparents.base.BaseFragmentActivity;
import com.renritix.sunboyparents.schoolnoticebaby.adapter.NoticeMonthAdapter;
import com.renritix.sunboyparents.schoolnoticebaby.fragment.NoticeClassFragment;
import com.renritix.sunboyparents.schoolnoticebaby.fragment.NoticeEducationFragment;
import com.renritix.sunboyparents.util.CommonUtils;
import com.renritix.sunboyparents.util.UserInfoManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NoticeBabyActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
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
    @BindView(R.id.imgNotice)
    ImageView imgNotice;
    @BindView(R.id.tabLine)
    ImageView tabLine;
    @BindView(R.id.fragment_viewpager)
    ViewPager fragmentViewpager;
    /**
     * Index of the active page, 0 or 1; onPageSelected and onClick keep it current, and the month
     * picker reads it.
     */
    private int select;
    /**
     * Half the screen width in pixels, set in initView; it is both the underline bitmap's width
     * and the distance the underline moves per page. Being static, it is shared by every instance
     * of this activity.
     */
    private static int tabWidth;
    private FragmentPagerItemAdapter adapter;
    private String classid;
    private String schoolid;
    private PopupWindow popupWindowGartenChoose;
    private RecyclerView recycleview_garten;
    private NoticeMonthAdapter noticeMonthAdapter;
    /**
     * Twelve display labels shown by the month grid, index-aligned with monthselectList.
     */
    private List<String> monthList = new ArrayList<>();
    /**
     * Two-digit month codes "01" to "12"; the grid position chosen in the popup picks the code at
     * the same index.
     */
    private List<String> monthselectList = new ArrayList<>();
    /**
     * Current year as text, read once in initView and put in front of every stored month.
     */
    private String mYear;

    @Override
    public int getLayoutId() {
        return R.layout.notice_layout;
    }

    @Override
    public void initView() {
        Calendar calendar = Calendar.getInstance();
        mYear = String.valueOf(calendar.get(Calendar.YEAR));

        // Both lists are cleared before filling, so a repeated initView keeps them at exactly
        // twelve entries.
        monthList.clear();
        String[] month = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
        for (int i = 0; i < 12; i++) {
            monthList.add(month[i]);
        }

        monthselectList.clear();
        String[] monthselect = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
        for (int i = 0; i < 12; i++) {
            monthselectList.add(monthselect[i]);
        }

        schoolid = UserInfoManager.getInstance(this).getCurSchoolId();
        classid = UserInfoManager.getInstance(this).getUserCurBabyClassId();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // The two tabs split the width equally, e.g. a 1080 px screen gives 540 px per tab.
        tabWidth = screenW / 2;
        // A 5 px tall bitmap filled with white becomes the underline image; onPageScrolled shifts
        // it with an image matrix instead of moving the view.
        Bitmap bmpTabLine = Bitmap.createBitmap(tabWidth, 5, Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(bmpTabLine);
        canvasTemp.drawColor(getResources().getColor(R.color.white));
        tabLine.setImageBitmap(bmpTabLine);

        // The starting colours mark the first tab as active, matching page 0, which the pager
        // shows first.
        tvTab1.setTextColor(getResources().getColor(R.color.tab_color));
        tvTab2.setTextColor(getResources().getColor(R.color.white));
        NoticeBabyActivity.TabNavigationAdapter f = new NoticeBabyActivity.TabNavigationAdapter(getSupportFragmentManager());
        fragmentViewpager.setAdapter(f);
        // Page events come back to this activity: onPageScrolled moves the underline and
        // onPageSelected restyles the tabs.
        fragmentViewpager.setOnPageChangeListener(this);
    }


    @Override
    public void setListener() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Rebuilds the underline offset on every scroll frame as the page's base offset (0 or
        // tabWidth) plus the dragged fraction of a tab width. With tabWidth 540, dragging halfway
        // off page 0 gives position 0, offset 0.5 and a 270 px shift; resting on page 1 gives 540
        // px.
        Matrix m = new Matrix();
        switch (position) {
            case 0:
                m.setTranslate(0, 0);
                break;
            case 1:
                m.setTranslate(tabWidth, 0);
                break;
        }

        m.postTranslate(tabWidth * positionOffset, 0);
        tabLine.setImageMatrix(m);

    }

    @Override
    public void onPageSelected(int position) {
        // Runs when the pager settles on a page and restyles the tabs; these drawables and colours
        // must stay in step with the matching branches in onClick.
        switch (position) {
            case 0:
                select = 0;
                linLeft.setBackgroundDrawable(getResources().getDrawable(R.drawable.notice_left_clice));
                linRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.notice_right_click));
                tvTab1.setTextColor(getResources().getColor(R.color.tab_color));
                tvTab2.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                select = 1;
                linLeft.setBackgroundDrawable(getResources().getDrawable(R.drawable.notice_left));
                tvTab1.setTextColor(getResources().getColor(R.color.white));
                linRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.notice_right));
                tvTab2.setTextColor(getResources().getColor(R.color.tab_color));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }



    /**
     * getItem returns a new fragment on each call: NoticeClassFragment for position 0 and
     * NoticeEducationFragment for position 1. Any other position would give null, but getCount
     * limits the pager to two.
     */
    private class TabNavigationAdapter extends FragmentPagerAdapter {
        public TabNavigationAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            Fragment dataFragment = null;
            switch (position) {
                case 0:
                    dataFragment = new NoticeClassFragment();
                    break;
                case 1:
                    dataFragment = new NoticeEducationFragment();
                    break;
            }
            return dataFragment;

        }

        /**
         * POSITION_NONE makes the pager treat every current item as removed whenever the data set
         * changes, so each one is set up again.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }


        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Overwrites nowmonth in the "month" file, which holds page 0's month choice; commit finishes
     * the write before the caller goes on to rebuild the pager.
     */
    public void clearMonth(){
        SharedPreferences mySharedPreferences=getSharedPreferences("month",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        String phone="";
        editor.putString("nowmonth",phone);
        editor.commit();
    }

    /**
     * Same as clearMonth, but for "month1", the file behind page 1.
     */
    public void clearMonth1(){
        SharedPreferences mySharedPreferences=getSharedPreferences("month1",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        String phone="";
        editor.putString("nowmonth",phone);
        editor.commit();
    }

    /**
     * Replaces the pager's adapter with a new TabNavigationAdapter on the same fragment manager,
     * then moves to the given page; tab clicks and month choices both come through here.
     */
    public void setAdapter(int select){
        TabNavigationAdapter f = new TabNavigationAdapter(getSupportFragmentManager());
        fragmentViewpager.setAdapter(f);
        fragmentViewpager.setCurrentItem(select);
    }

    @Override
    @OnClick({R.id.backbutton,  R.id.tv_tab1, R.id.tv_tab2, R.id.imgNotice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backbutton:
                finish();
                break;
            // Tapping a tab drops that tab's stored month before rebuilding the pager, whereas a
            // swipe only restyles the tabs.
            case R.id.tv_tab1:
                clearMonth();
                select=0;
                linLeft.setBackgroundDrawable(getResources().getDrawable(R.drawable.notice_left_clice));
                linRight.setBackgroundDrawable(getResources().getDrawable(R.drawable.notice_right_click));
                tvTab1.setTextColor(getResources().getColor(R.color.tab_color));
                tvTab2.setTextColor(getResources().getColor(R.color.white));
                setAdapter(select);
                break;
            case R.id.tv_tab2:
                clearMonth1();
                select =1;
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
     * The popup and its month grid are built on the first call only; later calls reuse them and
     * just show the popup again at a position computed from imgNotice's on-screen rectangle.
     */
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popwindow_principal_garten_choose, null);
        if (null == popupWindowGartenChoose) {
            // 设置PopupWindow的View
            popupWindowGartenChoose = new PopupWindow(contentView,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            // The popup is touchable, and its interceptor returns false, so touches inside the
            // popup reach the grid as usual.
            popupWindowGartenChoose.setTouchable(true);
            popupWindowGartenChoose.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            // 设置弹出窗体的背景
            popupWindowGartenChoose.setBackgroundDrawable(new BitmapDrawable());

            recycleview_garten = (RecyclerView) contentView.findViewById(R.id.recycleview_garten);
            // Six columns lay the twelve months out in two rows.
            GridLayoutManager girdLayoutManager = new GridLayoutManager(this, 6);

            recycleview_garten.setLayoutManager(girdLayoutManager);
            // Item clicks go to onItemClickListener, which maps the clicked position into
            // monthselectList.
            noticeMonthAdapter = new NoticeMonthAdapter(monthList);
            noticeMonthAdapter.setOnItemClickListener(new onItemClickListener());
            recycleview_garten.setAdapter(noticeMonthAdapter);

        }
        //定义一个Rect（矩形），用来获取按钮的可视坐标位置。
        Rect viewRect = new Rect();
        //imgNotice是接受按钮触发事件的view，用来获取到按钮的可视坐标。
        imgNotice.getGlobalVisibleRect(viewRect);
        int h = CommonUtils.convertDpToPx(this, 45);
        // The y offset is measured from the screen centre, so the negative -totalH moves the popup
        // up. With a 1920 px screen, a button bottom of 200 px and h of 135 px, totalH is 960 -
        // 200 - 135 = 625, and the popup is shown 625 px above centre.
        int totalH = CommonUtils.getScreenH(this) / 2 - viewRect.bottom - h;
        //以屏幕中心为基准，向上偏移到按钮下方显示
        popupWindowGartenChoose.showAtLocation(view, Gravity.CENTER, 0, -totalH);
    }
    /**
     * Handles a month pick: closes the popup if it is showing, stores the month for the active
     * page, then rebuilds the pager on that page.
     */
    private class onItemClickListener implements NoticeMonthAdapter.OnItemClickListener {
        @Override
        public void onItemClick(int pos) {
            if (null != popupWindowGartenChoose
                    && popupWindowGartenChoose.isShowing()) {
                popupWindowGartenChoose.dismiss();
            }
            // select decides the file, "month" for page 0 and "month1" for page 1; any other value
            // writes nothing and leaves the pager as it is.
            if (select==0) {
                SharedPreferences mySharedPreferences=getSharedPreferences("month",
                        Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                // The stored value is the current year, a hyphen and the two-digit code; for
                // example, position 2 picks "03". pos must be 0 to 11, or get throws
                // IndexOutOfBoundsException.
                String month = mYear+"-"+monthselectList.get(pos).toString();

                editor.putString("nowmonth",month);
                editor.commit();

                setAdapter(select);
            } else if (select == 1) {
                SharedPreferences mySharedPreferences=getSharedPreferences("month1",
                        Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                String month = mYear+"-"+monthselectList.get(pos).toString();

                editor.putString("nowmonth",month);
                editor.commit();
                setAdapter(select);
            }
        }

    }
}
