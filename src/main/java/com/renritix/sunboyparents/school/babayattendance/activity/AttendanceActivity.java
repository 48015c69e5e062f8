/*
 * Attendance screen with a two-page ViewPager: page 0 holds LeaveComeFragment and page 1 holds
 * MonthAttendFragment. Tapping a tab header sets the pager page. Pager callbacks slide a bitmap
 * underline between the headers and recolour the selected header. MonthAttendFragment reports its
 * signed and unsigned day counts through SetDayCount, which fills the two counters. The leave
 * button opens ApprovalListActivity.
 */
package com.renritix.sunboyparents.school.babayattendance.activity;

import android.content.Intent;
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

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseFragment;
import com.renritix.sunboyparents.base.BaseFragmentActivity;
import com.renritix.sunboyparents.school.babayattendance.fragment.LeaveComeFragment;
import com.renritix.sunboyparents.school.babayattendance.fragment.MonthAttendFragment;

public class AttendanceActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener,View.OnClickListener,LeaveComeFragment.HasAttendListener
,MonthAttendFragment.SetSignedDayCount{

    private ViewPager fragment_pager;
    private TextView come_leave_tab;
    private TextView month_attend_tab;
    private ImageView tabLine;
    private ImageView backButton;
    private TabNavigationAdapter tabNavigationAdapter;
    /**
     * Half of the screen width in pixels, set by setTabLine. Because the field is static, every
     * instance shares the last value written.
     */
    private static int tabWidth;
    private LeaveComeFragment leaveComeFragment;
    private MonthAttendFragment monthAttendFragment;
    private TextView btn_to_leave;
    private TextView come_day_count;
    private TextView leave_day_count;

    @Override
    public int getLayoutId() {
        return R.layout.activity_attendance;
    }

    @Override
    public void initView() {
        come_day_count = (TextView)findViewById(R.id.come_day_count);
        leave_day_count = (TextView)findViewById(R.id.leave_day_count);
        come_leave_tab = (TextView)findViewById(R.id.come_leave_tab);
        come_leave_tab.setOnClickListener(this);
        month_attend_tab = (TextView)findViewById(R.id.month_attend_tab);
        month_attend_tab.setOnClickListener(this);
        tabLine = (ImageView)findViewById(R.id.tabLine);
        fragment_pager = (ViewPager) findViewById(R.id.fragment_pager);
        backButton = (ImageView)findViewById(R.id.backbutton);
        backButton.setOnClickListener(this);
        btn_to_leave = (TextView)findViewById(R.id.btn_to_leave);
        btn_to_leave.setOnClickListener(this);

        //Fragment适配器设定
        tabNavigationAdapter = new TabNavigationAdapter(getSupportFragmentManager());
        fragment_pager.setAdapter(tabNavigationAdapter);
        //设置监听器
        fragment_pager.addOnPageChangeListener(this);
        // Must run after the views are bound, since it draws into tabLine and colours
        // come_leave_tab.
        setTabLine();
    }

    @Override
    public void setListener() {

    }

    /**
     * Draws the underline as a bitmap one tab wide and 5 px high, filled with the selected colour.
     * The first tab header is coloured as selected for the starting page.
     */
    private void setTabLine(){
        DisplayMetrics dm= new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        tabWidth = dm.widthPixels/2;
        Bitmap mbp = Bitmap.createBitmap(tabWidth,5, Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(mbp);
        canvasTemp.drawColor(getResources().getColor(R.color.tab_text_selected));
        tabLine.setImageBitmap(mbp);
        come_leave_tab.setTextColor(getResources().getColor(R.color.tab_text_selected));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backbutton:
                finish();
                break;
            case R.id.month_attend_tab:
                fragment_pager.setCurrentItem(1);
                break;
            case R.id.come_leave_tab:
                fragment_pager.setCurrentItem(0);
                break;
            case R.id.btn_to_leave:
                Intent intent = new Intent(this, ApprovalListActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Implemented only to satisfy LeaveComeFragment.HasAttendListener; the flag is not used.
     */
    @Override
    public void OnHasAttend(boolean hasOrNot) {
    }

    /**
     * Called by MonthAttendFragment with the number of signed days and unsigned days, which are
     * shown as plain numbers.
     */
    @Override
    public void SetDayCount(int signedCount, int noSignedCount) {
        come_day_count.setText(signedCount+"");
        leave_day_count.setText(noSignedCount+"");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Moves the underline to the page's base offset, then shifts it by the scroll fraction. For
     * example, on a 1080 px screen tabWidth is 540, so position 0 with offset 0.5 puts the line at
     * 270 px.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Matrix matrix = new Matrix();
        switch (position){
            case 0:
                matrix.setTranslate(0,0);
                break;
            case 1:
                matrix.setTranslate(tabWidth,0);
                break;
        }

        float t = tabWidth * positionOffset;
        matrix.postTranslate(t,0);
        tabLine.setImageMatrix(matrix);
    }

    /**
     * Resets both headers to the default colour before highlighting the newly selected page's
     * header.
     */
    @Override
    public void onPageSelected(int position) {
        come_leave_tab.setTextColor(getResources().getColor(R.color.tab_text_default));
        month_attend_tab.setTextColor(getResources().getColor(R.color.tab_text_default));
        switch (position){
            case 0:
                come_leave_tab.setTextColor(getResources().getColor(R.color.tab_text_selected));
                break;
            case 1:
                month_attend_tab.setTextColor(getResources().getColor(R.color.tab_text_selected));
                break;
        }
    }

    /**
     * Supplies the two pages and keeps them in the activity's fields. A page's listener is set
     * only when its fragment is first created here.
     */
    private class TabNavigationAdapter extends FragmentPagerAdapter {

        public TabNavigationAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index){
            BaseFragment fragment = null;
            if(index==0){
                if(leaveComeFragment == null){
                    leaveComeFragment=new LeaveComeFragment();
                    leaveComeFragment.setHasAttendListener(AttendanceActivity.this);
                }
                fragment=leaveComeFragment;
            }else if(index==1){
                if(monthAttendFragment == null){
                    monthAttendFragment=new MonthAttendFragment();
                    monthAttendFragment.setSetSignedDayCount(AttendanceActivity.this);
                }
                fragment=monthAttendFragment;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }


    }
}
