/*
 * Shows submitted homework images in a full-screen pager. The list of URLs and the starting index
 * come from the intent. A "current/total" counter follows the selected page. The activity itself
 * is handed to the adapter as its click listener, and any click closes the viewer.
 */
package com.renritix.sunboyparents.homework.primary.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.homework.primary.adapter.HomeworkSubmitImageDetailAdapter;

import java.util.List;

/**
 * 小学家长端：展示已经提交的作业图片Activity
 */

public class HomeworkSubmitImageDetailActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.vp_image_detail)
    ViewPager vpImageDetail;
    @BindView(R.id.tv_count)
    TextView tvCount;
    private List<String> datas;
    private HomeworkSubmitImageDetailAdapter adapter;
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_homework_submit_image_detail;
    }

    @Override
    public void initView() {

        Bundle bundle = getIntent().getExtras();
        // Needs the "position" and "images" extras; if the extras or the list are missing, this
        // step throws.
        position = bundle.getInt("position");
        datas = bundle.getStringArrayList("images");

        // The position is 0-based but the counter is 1-based: position 2 of 5 images shows "3/5".
        tvCount.setText(position + 1 + "/" + datas.size());

        adapter = new HomeworkSubmitImageDetailAdapter(datas, this, this);

        vpImageDetail.setAdapter(adapter);
        vpImageDetail.setCurrentItem(position);
    }

    @Override
    public void setListener() {

        vpImageDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                tvCount.setText(position + 1 + "/" + datas.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any click that delivers a non-null view closes the viewer.
        if (v != null) {
            finish();
        }
    }
}
