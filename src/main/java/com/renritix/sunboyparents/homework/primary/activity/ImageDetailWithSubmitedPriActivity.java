/*
 * Shows the artwork of submitted homework in a pager. It takes an array of thumbnail URLs and a
 * starting index from the intent and rewrites each URL to the full-size image path. Everything is
 * built in initView without any network call. Tapping an image closes the activity, and the
 * counter follows the selected page.
 */
package com.renritix.sunboyparents.homework.primary.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.homework.primary.adapter.ImageDetailWithSubmitePriAdapter;

/**
 * 小学家长端：展示已经提交作业时，作品的图片Activity
 */

public class ImageDetailWithSubmitedPriActivity extends BaseActivity {

    @BindView(R.id.vp_image_detail)
    ViewPager vpImageDetail;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Same length and order as the "datas" extra, with each path rewritten.
     */
    private String[] datas;
    private ImageDetailWithSubmitePriAdapter adapter;
    private View.OnClickListener clickListener;
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_detail_pri;
    }

    @Override
    public void initView() {


        Bundle bundle = getIntent().getExtras();
        // A missing "datas" extra throws at temp.length.
        String[] temp = bundle.getStringArray("datas");
        datas = new String[temp.length];

        // 缩略图地址换成原图地址
        for (int i = 0; i < temp.length; i++) {
            // Every occurrence is replaced, so ".../thumbnails/thumbnails_a.jpg" becomes
            // ".../artwork/a.jpg". URLs without the marker pass through unchanged.
            datas[i] = temp[i].replace("thumbnails/thumbnails_", "artwork/");
        }
        position = bundle.getInt("position");

        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };

        // Shown 1-based: index 0 of 4 images displays "1/4".
        tvCount.setText(position + 1 + "/" + datas.length);
        adapter = new ImageDetailWithSubmitePriAdapter(datas, clickListener, this);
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
                // The total comes from the rewritten array, which has the same length as the
                // extra.
                tvCount.setText(position + 1 + "/" + datas.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
