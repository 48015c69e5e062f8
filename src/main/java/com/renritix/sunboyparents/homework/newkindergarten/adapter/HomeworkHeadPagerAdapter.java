/*
 * Pages through a homework detail header of images and an optional video. Each
 * HomeworkDetailHeadBean becomes one page: sign 2 is drawn as a video cover with a play mark, and
 * any other sign as an image. setDatas also collects the paths of sign-1 items into images, which
 * is the list handed to ImageDetailActivity. A tap on page 0 plays the first item's video full
 * screen when it has sign 2. Any other tap opens the image viewer, with the page index shifted
 * down by one when the first item is not an image.
 */
package com.renritix.sunboyparents.homework.newkindergarten.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jinanyouer.com.R;
import com.umeng.socialize.utils.DeviceConfig;
import com.renritix.sunboyparents.homework.newkindergarten.activity.ImageDetailActivity;
import com.renritix.sunboyparents.homework.newkindergarten.bean.HomeworkDetailHeadBean;
import com.renritix.sunboyparents.schoolnotice_baby.utils.GlideRoundTransform;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业详情界面头部ViewPager适配器
 */
public class HomeworkHeadPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<HomeworkDetailHeadBean> datas;
    /**
     * Holds only image paths, so its indexes differ from page indexes when the first page is a
     * video.
     */
    private ArrayList<String> images = new ArrayList<>();


    public HomeworkHeadPagerAdapter(Context mContext) {

        this.mContext = mContext;
    }

    public void setDatas(List<HomeworkDetailHeadBean> datas) {
        this.datas = datas;
        // Cleared before refilling so images from an earlier data set do not remain.
        images.clear();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getSign() == 1) {
                    images.add(datas.get(i).getPath());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields an empty pager, so the adapter works before setDatas.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_homework_head_pager, container, false);
        ImageView ivContent = (ImageView) rootView.findViewById(R.id.iv_content);
        ImageView ivVideoSign = (ImageView) rootView.findViewById(R.id.iv_play_sign);

        // Video and image pages load the same path and transforms and differ only in the error
        // placeholder: a color for video, a drawable for images.
        if (datas.get(position).getSign() == 2) {//视频
            Glide.with(mContext).load(datas.get(position).getPath()).error(R.color.color_f4)
                    .transform(new CenterCrop(DeviceConfig.context), new GlideRoundTransform(mContext))
                    .into(ivContent);
        } else {//图片
            Glide.with(mContext).load(datas.get(position).getPath()).error(R.drawable.default_homework_image_big)
                    .transform(new CenterCrop(DeviceConfig.context), new GlideRoundTransform(mContext))
                    .into(ivContent);
        }
        if (datas.get(position).getSign() == 2) {//视频
            ivVideoSign.setVisibility(View.VISIBLE);
        } else {//图片
            ivVideoSign.setVisibility(View.GONE);
        }

        // The click handler reads the page index from the tag set just below, and it is set before
        // any tap can happen.
        ivContent.setOnClickListener(clickListener);
        // The page must be added to the container here, and destroyItem removes this same view.
        container.addView(rootView);
        ivContent.setTag(position);
        return rootView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            // Only page 0 is handled as a video. A sign-2 item at any other index goes to the
            // image branch.
            if (position == 0 && datas.get(0).getSign() == 2) {//点击了视频
                JCVideoPlayerStandard.startFullscreen(mContext, JCVideoPlayerStandard.class, datas.get(position).getVideoPath());
            } else {//图片
                Intent intent = new Intent(mContext, ImageDetailActivity.class);
                Bundle bundle = new Bundle();
                // Example: for pages [video, image, image], tapping page 2 sends index 1, the
                // second image. If the first page is an image, the index is passed unchanged.
                if (datas.get(0).getSign() != 1) {//第一个不是图片
                    position = position - 1;
                }
                bundle.putInt("position", position);
                bundle.putStringArrayList("images", images);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        }
    };
}
