/*
 * Full-screen pager over the image URLs passed in the "images" extra. It opens at the "position"
 * extra and keeps an "n/total" counter in step as pages change. The activity passes itself to the
 * adapter as the click listener, and any click routed back to onClick closes the screen.
 */
package com.renritix.sunboyparents.homework.primary.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.homework.primary.adapter.HomeworkImageDetailPriAdapter;

public class HomeworkImageDetailPriActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.vp_image_detail)
    ViewPager vpImageDetail;
    @BindView(R.id.tv_count)
    TextView tvCount;

    private int position;
    private String[] images;
    private HomeworkImageDetailPriAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_homework_image_detail_pri;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        images = bundle.getStringArray("images");
        position = bundle.getInt("position");
        // position is zero-based, so index 0 of 4 images shows 1/4; this line requires a non-null
        // images array.
        tvCount.setText((position + 1) + "/" + images.length);

        // The second this is the click listener whose onClick finishes the activity.
        adapter = new HomeworkImageDetailPriAdapter(images, this, this);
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
                // Same formula as initView, so swiping to index 2 of 4 shows 3/4.
                tvCount.setText((position + 1) + "/" + images.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
