/*
 * initView fills urls from the intent, builds a PagerAdapter that makes one ImageView per url,
 * jumps to the requested page and writes the indicator; setListener then keeps the indicator in
 * step with swipes. Both read the urls array, which is never null after initView.
 */
package com.renritix.sunboyparents.school.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.squareup.picasso.Picasso;

/**
 * Full-screen pager over the photos of a day's attendance records. Extras: "image_urls" (String[]) and "image_index"
 * (the photo to show first). The indicator shows "n/total"; tapping a photo closes the pager.
 */
public class ImagePagerActivity extends BaseActivity {

    private String[] urls;
    private ViewPager pager;
    private TextView indicator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    public void initView() {
        urls = getIntent().getStringArrayExtra("image_urls");
        // A missing extra becomes an empty pager with a blank indicator rather than a crash.
        if (urls == null) {
            urls = new String[0];
        }
        pager = (ViewPager) findViewById(R.id.image_pager);
        indicator = (TextView) findViewById(R.id.image_indicator);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Picasso loads the picture asynchronously; a url that fails shows the
                // attendance_no_img drawable instead.
                Picasso.with(container.getContext()).load(urls[position]).error(R.drawable.attendance_no_img).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The view itself is the page key, which is why isViewFromObject compares by
                // identity and destroyItem removes the key as a view.
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // ViewPager clamps an index beyond the pages, so the indicator reads getCurrentItem()
        // instead of the extra: index 7 with 3 urls shows the last page as "3/3".
        pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
        showIndicator(pager.getCurrentItem());
    }

    @Override
    public void setListener() {
        // Uses pager, so it must run after initView has assigned it.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    private void showIndicator(int position) {
        indicator.setText(urls.length == 0 ? "" : (position + 1) + "/" + urls.length);
    }
}
