/*
 * Shows the guide images in a full-screen pager, with one ImageView per page built on demand by an
 * inline PagerAdapter. On the button press it records that the guide has been seen, opens the
 * login choice screen and finishes itself.
 */
package com.renritix.sunboyparents.guide.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseFullScreenActivity;
import com.renritix.sunboyparents.user.activity.UserLoginChooseActivity;

/**
 * 首次启动的引导页：几页引导图，点按钮后不再显示引导页，进入登录选择
 */
public class GuideActivity extends BaseFullScreenActivity {

    @BindView(R.id.guide_page)
    ViewPager guidePage;
    @BindView(R.id.clickIntoMainActivity)
    Button clickIntoMainActivity;

    /**
     * Page count and order come from this array; adding a drawable here adds a page.
     */
    private final int[] guideImages = {R.drawable.guide_page_one, R.drawable.guide_page_two, R.drawable.guide_page_three};

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        guidePage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return guideImages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so comparing
                // identity is enough to match a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(GuideActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(guideImages[position]);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The pager drops pages away from the current one, and removing the view here
                // keeps the container from piling up images.
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.clickIntoMainActivity)
    public void onClick() {
        // The flag is saved before leaving, and finish stops Back from returning to this screen.
        userInfoManager.setFirstStart(false);
        startActivity(new Intent(this, UserLoginChooseActivity.class));
        finish();
    }
}
