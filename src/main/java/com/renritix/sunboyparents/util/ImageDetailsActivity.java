/*
 * Shows a list of picture URLs full screen in a ViewPager, with a text line giving the position as
 * "current/total". onCreate reads the list and the start index from the intent extras into urls,
 * then sets an adapter that makes one ImageView per page and loads it with Glide. A page listener
 * and a direct call both go through showIndicator, so the counter follows every swipe. Tapping any
 * picture finishes the activity.
 */
package com.renritix.sunboyparents.util;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures: extras "piclist" (the list of picture urls) and "image_position" (the one
 * to show first). Swipe between them; a tap closes the screen.
 */
public class ImageDetailsActivity extends Activity {

    /**
     * Filled once in onCreate before the adapter is set; the adapter reads its size and entries,
     * so it must not change afterwards without notifying the adapter.
     */
    private final List<String> urls = new ArrayList<>();
    private ViewPager pager;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_details);
        pager = (ViewPager) findViewById(R.id.image_pager);
        indicator = (TextView) findViewById(R.id.image_indicator);
        Bundle extras = getIntent().getExtras();
        int position = 0;
        if (extras != null) {
            position = extras.getInt("image_position", 0);
            // Read untyped and converted with String.valueOf, so any List extra works; a missing
            // or non-list extra leaves urls empty and the pager has no pages.
            Object list = extras.get("piclist");
            if (list instanceof List) {
                for (Object url : (List<?>) list) {
                    urls.add(String.valueOf(url));
                }
            }
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView itself, as returned by instantiateItem,
                // so a view matches only its own page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int pos) {
                ImageView image = new ImageView(ImageDetailsActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // If the URL cannot be loaded, the img_photo_normal drawable is shown in its
                // place.
                Glide.with(ImageDetailsActivity.this).load(urls.get(pos)).error(R.drawable.img_photo_normal).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int pos, Object object) {
                // Called when the pager drops a page that has moved out of range; removing the
                // view lets pages far from the current one be let go.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                showIndicator(pos);
            }
        });
        // Clamped after the adapter is set: with 3 pictures, a requested index of 7 or -1 falls
        // back to the first one.
        if (position < 0 || position >= urls.size()) {
            position = 0;
        }
        pager.setCurrentItem(position);
        // When the item does not change, as with index 0 on a new pager, no page-selected event
        // fires, so the counter is also set directly here.
        showIndicator(position);
    }

    private void showIndicator(int pos) {
        // Shown one-based: index 1 of 5 pictures gives "2/5"; with no pictures the text is blank.
        indicator.setText(urls.isEmpty() ? "" : (pos + 1) + "/" + urls.size());
    }
}
