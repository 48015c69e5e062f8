/*
 * Message tab of the main screen: a title bar with an add-friends button above a swipeable pager
 * holding two child pages, one for messages and one for contacts. initView must run after the
 * views are bound, and it creates the pager adapter that the tab strip then reads. OnRefreshData
 * reaches into the child fragment manager to tell the contacts page to reload. Tapping the right
 * title icon opens the add-friend screen.
 */
package com.renritix.sunboyparents.main.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jinanyouer.com.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.renritix.sunboyparents.base.BaseFragment;
import com.renritix.sunboyparents.message.activity.AddFriendActivity;
import com.renritix.sunboyparents.message.fragment.ContactsFragment;
import com.renritix.sunboyparents.message.fragment.MessageFragment;

import java.util.List;

public class FragmentMessage extends BaseFragment {
    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @BindView(R.id.fragment_viewpager)
    ViewPager fragmentViewpager;
    private FragmentPagerItemAdapter fragmentPagerItemAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
        commenTitle.setText("消息");
        commenRight.setVisibility(View.VISIBLE);
        commenRight.setImageResource(R.drawable.add_friends);
        // The adapter is built on the child fragment manager, so both pages become children of
        // this fragment; that is why OnRefreshData searches getChildFragmentManager rather than
        // the activity's manager.
        fragmentPagerItemAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), FragmentPagerItems.with(context)
                .add("消息", MessageFragment.class)
                .add("联系人", ContactsFragment.class)
                .create());
        fragmentViewpager.setAdapter(fragmentPagerItemAdapter);
        // A limit of 2 covers both pages, so neither page is destroyed when the user swipes away,
        // and the contacts page is normally found by OnRefreshData.
        fragmentViewpager.setOffscreenPageLimit(2);
        // The tab strip builds its tabs from the pager's adapter, so this call has to come after
        // setAdapter.
        viewpagertab.setViewPager(fragmentViewpager);



    }

    @Override
    public void setListener() {

    }
    /**
     * Only the first ContactsFragment found is told to reload; if none exists yet, for example
     * before initView, the method does nothing.
     */
    public void OnRefreshData() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (int i=0;i<fragments.size();i++){
            if (fragments.get(i) instanceof ContactsFragment){
                ((ContactsFragment)fragments.get(i)).ReRequestData();
                break;
            }
        }
        for (int i=0;i<fragments.size();i++){
            if (fragments.get(i) instanceof MessageFragment){

                break;
            }
        }
    }

    @OnClick(R.id.commen_right)
    public void onClick() {
        // Uses the context field inherited from BaseFragment both to build the intent and to start
        // the activity.
        Intent intent = new Intent(context, AddFriendActivity.class);
        context.startActivity(intent);
    }
}
