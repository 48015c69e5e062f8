/*
 * Shows a full-screen pager of already submitted images whose paths arrive in the "datas" extra,
 * opening at the "position" extra. Each thumbnail path is rewritten to its artwork path before it
 * reaches the adapter. Tapping an image closes the screen, and a "current/total" counter is
 * refreshed from the pager as it scrolls.
 */
package com.renritix.sunboyparents.homework.kindergarten.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.homework.kindergarten.adapter.ImageDetailWithSubmiteKindAdapter;

public class ImageDetailWithSubmitedKindActivity extends BaseActivity {
    @BindView(R.id.vp_image_detail)
    ViewPager vpImageDetail;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Full-size image paths derived from the passed thumbnails, in the same order.
     */
    private String []datas;
    private ImageDetailWithSubmiteKindAdapter adapter;
    private View.OnClickListener clickListener;
    private int position;
    @Override
    public int getLayoutId() {
        return R.layout.activity_image_detail_kind;
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        // The intent must carry a "datas" string array.
        String[] temp = extras.getStringArray("datas");
        datas=new String[temp.length];
        for(int i=0;i<temp.length;i++){
            // Rewrites every occurrence of the thumbnail segment, e.g.
            // "x/thumbnails/thumbnails_a.jpg" becomes "x/artwork/a.jpg"; paths without that
            // segment pass through unchanged.
            datas[i]=temp[i].replace("thumbnails/thumbnails_","artwork/");
        }

        position = extras.getInt("position");
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        // The counter is set before any scroll so it is right on first display.
        tvCount.setText((position+1) + "/" + datas.length);
        adapter = new ImageDetailWithSubmiteKindAdapter(datas, clickListener, ImageDetailWithSubmitedKindActivity.this);
        vpImageDetail.setAdapter(adapter);
        vpImageDetail.setCurrentItem(position);
    }

    @Override
    public void setListener() {
        vpImageDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updated during scrolling from the index the pager reports; e.g. index 0 of 4
                // shows "1/4".
                tvCount.setText((position + 1) + "" + "/" + datas.length);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
