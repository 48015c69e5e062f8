/*
 * Shows a list of image paths in a ViewPager, starting at a chosen index, with a current/total
 * counter. The screen closes when a click reaches onClick. The caller passes the list under
 * "images" and the start index under "position".
 */
package com.renritix.sunboyparents.homework.newkindergarten.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.homework.newkindergarten.adapter.ImageDetailAdapter;

import java.util.List;

/**
 * 作业详情页图片预览
 */
public class ImageDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.vp_image_detail)
    ViewPager vpImageDetail;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Image paths from the intent. They must be non-null, because their size feeds the counter.
     */
    private List<String> datas;
    private int position;
    private ImageDetailAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_detail;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        position = bundle.getInt("position");
        datas = bundle.getStringArrayList("images");
        // The counter is 1-based: position 0 of 3 images shows "1/3".
        tvCount.setText((position + 1) + "/" + datas.size());
        // The activity is also passed in as the click listener served by onClick below.
        adapter = new ImageDetailAdapter(datas, this, this);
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
                // Keeps the counter in step with swipes, using the same 1-based format.
                tvCount.setText((position + 1) + "/" + datas.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any non-null clicked view closes the preview.
        if (v != null) {
            finish();
        }
    }
}
