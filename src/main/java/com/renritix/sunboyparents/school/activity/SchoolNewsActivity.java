/*
 * A screen with two swipeable tabs, school notices and school activities, each shown as a
 * fragment. After wiring the pager and the tab strip, it asks the first fragment to load its data.
 * Only the back button reacts to clicks.
 */
package com.renritix.sunboyparents.school.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jinanyouer.com.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.renritix.sunboyparents.base.BaseFragmentActivity;
import com.renritix.sunboyparents.school.fragment.SchoolNewsFragemnt;
import com.renritix.sunboyparents.school.fragment.SchoolNotiFragment;

public class SchoolNewsActivity extends BaseFragmentActivity {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @BindView(R.id.fragment_viewpager)
    ViewPager fragmentViewpager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_new;
    }


    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);

        // The order of add calls sets page positions: notices are position 0 and activities are
        // position 1.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(SchoolNewsActivity.this)
                .add("校园通知", SchoolNotiFragment.class)
                .add("校园活动", SchoolNewsFragemnt.class)
                .create());
        fragmentViewpager.setAdapter(adapter);

        // The strip is attached after the adapter is set, so it has the pages and titles to build
        // its tabs from.
        viewpagertab.setViewPager(fragmentViewpager);


        // The cast holds only while SchoolNotiFragment is the first page added above; reordering
        // the tabs makes it throw ClassCastException.
        SchoolNotiFragment fragment = (SchoolNotiFragment) adapter.getItem(0);
        fragment.refreshData();

    }

    @Override
    public void setListener() {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Bound to the back view only, so the handler needs no View parameter to tell sources apart.
     */
    @OnClick(R.id.commen_back)
    public void onClick() {
        finish();
    }
}
