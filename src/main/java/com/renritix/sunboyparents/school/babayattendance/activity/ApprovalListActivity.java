/*
 * Leave-request list screen with two tabs, pending and approved, each backed by a fragment in one
 * container. A tab click sets showIndex, then SetSelector restyles the tab headers and
 * ShowFragment hides the other fragment and shows the chosen one. Each fragment is created on
 * first use and reports its item count back through a listener, which rewrites its tab label. The
 * register button opens ApprovalActivity to file a new request.
 */
package com.renritix.sunboyparents.school.babayattendance.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseFragmentActivity;
import com.renritix.sunboyparents.school.babayattendance.fragment.BabyApprovaledFragment;
import com.renritix.sunboyparents.school.babayattendance.fragment.BabyWaitApprovalFragment;

public class ApprovalListActivity extends BaseFragmentActivity implements View.OnClickListener{

    private ImageView backbutton;
    private TextView wait_approval_tv;
    private TextView approvaled_tv;
    private TextView wait_approval_tv_line;
    private TextView approvaled_tv_line;
    private FrameLayout fragment_continer;
    private TextView register;
    private RelativeLayout approval_list_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_approval_list;
    }

    @Override
    public void initView() {
        approval_list_title = (RelativeLayout) findViewById(R.id.approval_list_title);
        backbutton = (ImageView) findViewById(R.id.backbutton);
        backbutton.setOnClickListener(this);
        fragment_continer = (FrameLayout)findViewById(R.id.fragment_continer);
        register = (TextView)findViewById(R.id.register);
        register.setOnClickListener(this);
        wait_approval_tv = (TextView)findViewById(R.id.wait_approval_tv);
        wait_approval_tv.setOnClickListener(this);
        approvaled_tv = (TextView)findViewById(R.id.approvaled_tv);
        approvaled_tv.setOnClickListener(this);
        wait_approval_tv_line = (TextView)findViewById(R.id.wait_approval_tv_line);
        approvaled_tv_line = (TextView)findViewById(R.id.approvaled_tv_line);
        // Selects the pending tab at start-up through the same path as a user tap. Until then
        // showIndex is 0 and no tab is highlighted.
        wait_approval_tv.performClick();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backbutton:
                finish();
                break;
            case R.id.wait_approval_tv:
                showIndex=1;
                SetSelector();
                ShowFragment();
                break;
            case R.id.approvaled_tv:
                showIndex=2;
                SetSelector();
                ShowFragment();
                break;
            // Opens the leave form on top of this screen; this activity is not finished.
            case R.id.register:
                Intent intent= new Intent(this, ApprovalActivity.class);
                startActivity(intent);
                break;
        }
    }

    private BabyWaitApprovalFragment babyWaitApprovalFragment;
    private BabyApprovaledFragment babyApprovaledFragment;
    private static final String TAG_WAIT_APPROVAL = "babyWaitApprovalFragment";
    private static final String TAG_APPROVALED = "babyApprovaledFragment";
    /**
     * Rewrites the pending tab label with the count in parentheses, so a count of 3 shows
     * "待审批(3)".
     */
    private final BabyWaitApprovalFragment.OnRefreshCountNumberListener waitCountListener = new BabyWaitApprovalFragment.OnRefreshCountNumberListener() {
        @Override
        public void onTab1Refresh(int count) {
            wait_approval_tv.setText("待审批(" + count + ")");
        }
    };
    /**
     * Same as the pending listener, but for the approved tab label.
     */
    private final BabyApprovaledFragment.OnRefreshCountNumberListener approvaledCountListener = new BabyApprovaledFragment.OnRefreshCountNumberListener() {
        @Override
        public void onTab2Refresh(int count) {
            approvaled_tv.setText("已审批(" + count + ")");
        }
    };
    /**
     * Resets both headers to grey with their underlines hidden, then highlights only the tab
     * matching showIndex. With showIndex 0, nothing is highlighted.
     */
    private void SetSelector() {
        wait_approval_tv.setTextColor(Color.parseColor("#999999"));
        approvaled_tv.setTextColor(Color.parseColor("#999999"));
        wait_approval_tv_line.setVisibility(View.INVISIBLE);
        approvaled_tv_line.setVisibility(View.INVISIBLE);
        if(showIndex==1){
            wait_approval_tv.setTextColor(Color.parseColor("#FFA962"));
            wait_approval_tv_line.setVisibility(View.VISIBLE);
        }
        if(showIndex==2){
            approvaled_tv.setTextColor(Color.parseColor("#FFA962"));
            approvaled_tv_line.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 1 selects pending, 2 selects approved, and 0 means nothing is selected yet. Set by onClick
     * before SetSelector and ShowFragment read it.
     */
    int showIndex;//默认显示选择
    /**
     * Shows the fragment for showIndex and hides the other one, creating the shown fragment on its
     * first use.
     */
    private void ShowFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // When the field is null, a fragment the manager already holds under this tag (for example
        // one restored after the activity was recreated) is adopted. Its listener is attached
        // again so it still updates the tab label.
        if (babyWaitApprovalFragment == null) {
            babyWaitApprovalFragment = (BabyWaitApprovalFragment) fragmentManager.findFragmentByTag(TAG_WAIT_APPROVAL);
            if (babyWaitApprovalFragment != null) {
                babyWaitApprovalFragment.setOnRefreshCountNumberListener(waitCountListener);
            }
        }
        if (babyApprovaledFragment == null) {
            babyApprovaledFragment = (BabyApprovaledFragment) fragmentManager.findFragmentByTag(TAG_APPROVALED);
            if (babyApprovaledFragment != null) {
                babyApprovaledFragment.setOnRefreshCountNumberListener(approvaledCountListener);
            }
        }

        // Hides whichever fragments are visible before the chosen one is shown, so only one tab's
        // content is visible after the commit.
        if (babyWaitApprovalFragment != null && !babyWaitApprovalFragment.isHidden()) {
            transaction.hide(babyWaitApprovalFragment);
        }
        if (babyApprovaledFragment != null && !babyApprovaledFragment.isHidden()) {
            transaction.hide(babyApprovaledFragment);
        }
        switch (showIndex) {
            case 1:
                // A fresh fragment gets its listener before it is added under its tag. The tag
                // lets later lookups find it again.
                if (babyWaitApprovalFragment== null) {
                    babyWaitApprovalFragment = new BabyWaitApprovalFragment();
                    babyWaitApprovalFragment.setOnRefreshCountNumberListener(waitCountListener);
                    transaction.add(R.id.fragment_continer, babyWaitApprovalFragment, TAG_WAIT_APPROVAL);
                }
                transaction.show(babyWaitApprovalFragment);
                break;
            case 2:
                if (babyApprovaledFragment== null) {
                    babyApprovaledFragment = new BabyApprovaledFragment();
                    babyApprovaledFragment.setOnRefreshCountNumberListener(approvaledCountListener);
                    transaction.add(R.id.fragment_continer, babyApprovaledFragment, TAG_APPROVALED);
                }
                transaction.show(babyApprovaledFragment);
                break;
        }
        // The commit is allowed even after the activity state is saved, in which case this tab
        // change may not survive a state restore.
        transaction.commitAllowingStateLoss();
    }
}
