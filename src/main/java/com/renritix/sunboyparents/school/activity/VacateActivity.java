/*
 * Shows a two-tab screen of leave requests, a pending list and an approved list, paged by a
 * ViewPager whose TabAdapter supplies one fragment per tab. Header taps, the initial setup and
 * page swipes all pass through selectItem, which recolors the two header labels and moves the
 * visible underline, so the highlight follows the page however it was changed. Each fragment is
 * created once, on first request, with a callback that writes its item count into the matching
 * header label. The annotated view fields are assigned by VacateActivity_ViewBinding, and onClick
 * receives the clicks it wires.
 */
package com.renritix.sunboyparents.school.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseFragment;
import com.renritix.sunboyparents.base.BaseFragmentActivity;
import com.renritix.sunboyparents.school.fragment.ApprovaledFragment;
import com.renritix.sunboyparents.school.fragment.WaitApprovalFragment;

public class VacateActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener{


    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.waitapproval_id)
    TextView waitapprovalId;
    @BindView(R.id.approvaled_id)
    TextView approvaledId;
    @BindView(R.id.waitapprovalline_id)
    TextView waitapprovallineId;
    @BindView(R.id.approvaledline_id)
    TextView approvaledlineId;
    @BindView(R.id.wantleave_id)
    TextView wantleaveId;
    @BindView(R.id.viewpager_id)
    ViewPager viewpagerId;

    private FragmentManager fragmentManager;
    /**
     * Cached tab fragments, created by TabAdapter.getItem the first time its page is requested and
     * returned again on later requests.
     */
    private WaitApprovalFragment waitApprovalFragment;
    private ApprovaledFragment approvaledFragment;


    @Override
    public int getLayoutId() {
        return R.layout.activity_vacate;
    }



    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("请假列表");
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        viewpagerId.setAdapter(adapter);//绑定ViewPager与Adapter
        viewpagerId.setOnPageChangeListener(this); //用于监听滑动事件
        // The header is highlighted explicitly because setting the pager to the page it already
        // shows may not fire onPageSelected.
        selectItem(0);
        viewpagerId.setCurrentItem(0);//默认显示第一页
    }

    @Override
    public void setListener() {

    }

    /**
     * The back view, the new-request view and the two tab headers all route here, and the binding
     * class attaches this handler to each.
     */
    @OnClick({R.id.commen_back, R.id.wantleave_id,R.id.waitapproval_id,R.id.approvaled_id})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.wantleave_id:
                Intent intent = new Intent(VacateActivity.this, RequestVacateActivity.class);
                startActivity(intent);
                break;
            case R.id.waitapproval_id:
                // When the page really changes, onPageSelected calls selectItem(0) again, which
                // only repeats the same styling.
                selectItem(0);
                viewpagerId.setCurrentItem(0);
                break;
            case R.id.approvaled_id:
                selectItem(1);
                viewpagerId.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    //根据选择项设置对应的变化
    private void selectItem(int item) {
        // Item 0 gives the pending label main_color and greys the approved label, and item 1 does
        // the reverse; any other value changes nothing. The visibility checks only swap VISIBLE
        // and INVISIBLE, so an underline set to GONE would stay hidden.
        switch (item) {
            case 0:
                waitapprovalId.setTextColor(getResources().getColor(R.color.main_color));
                approvaledId.setTextColor(getResources().getColor(R.color.edit_text_hint_color));
                if(waitapprovallineId.getVisibility()==View.INVISIBLE){
                    waitapprovallineId.setVisibility(View.VISIBLE);
                }
                if (approvaledlineId.getVisibility() == View.VISIBLE) {
                    approvaledlineId.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                approvaledId.setTextColor(getResources().getColor(R.color.main_color));
                waitapprovalId.setTextColor(getResources().getColor(R.color.edit_text_hint_color));
                if(approvaledlineId.getVisibility()==View.INVISIBLE){
                    approvaledlineId.setVisibility(View.VISIBLE);
                }
                if (waitapprovallineId.getVisibility() == View.VISIBLE) {
                    waitapprovallineId.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Fires for swipes and for page changes made by setCurrentItem, keeping the header styling in
     * step with the shown page.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                selectItem(0);
                break;
            case 1:
                selectItem(1);
                break;
            default:
                break;
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pager adapter with a fixed two pages: position 0 is the pending fragment and position 1 is
     * the approved fragment.
     */
    private class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getCount limits positions to 0 and 1, so one of the two branches below always
            // assigns the fragment.
            BaseFragment fragment = null;
            if (position == 0) {
                    if (waitApprovalFragment == null) {
                        // The fragment reports its list size through this callback. For example, a
                        // count of 3 sets the header to "待审批(3)".
                        waitApprovalFragment = new WaitApprovalFragment(new WaitApprovalFragment.GetCount() {
                            @Override
                            public void getCount(int count) {
                                waitapprovalId.setText("待审批("+count+")");
                            }
                        });
                    }
                fragment = waitApprovalFragment;
            } else if (position == 1) {
                    if (approvaledFragment == null) {
                        // Same pattern for the approved tab. A count of 5 sets the header to
                        // "已审批(5)".
                        approvaledFragment = new ApprovaledFragment(new ApprovaledFragment.GetCount() {
                            @Override
                            public void getCount(int count) {
                                approvaledId.setText("已审批("+count+")");
                            }
                        });
                    }
                    fragment = approvaledFragment;
            }
            return fragment;
        }

        /**
         * Returning POSITION_NONE makes the ViewPager treat every page as changed whenever
         * notifyDataSetChanged is called, so it asks the adapter for the pages again.
         */
        @Override
        public int getItemPosition(Object object) {
//        刷新当前Fragment
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Two pages, matching the two branches in getItem and the two header labels.
            return 2;
        }
    }


}
