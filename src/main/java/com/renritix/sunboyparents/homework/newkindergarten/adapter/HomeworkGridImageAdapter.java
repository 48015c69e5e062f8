/*
 * Adapts a list of image paths to a GridView. Each cell reuses or inflates the grid image layout
 * and loads its path with Glide, center-cropped, with a placeholder on error.
 */
package com.renritix.sunboyparents.homework.newkindergarten.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;

import java.util.List;

/**
 * 作业列表/详情里的图片九宫格：每格一张方形缩略图，点击由 GridView 的 OnItemClickListener 处理
 */
public class HomeworkGridImageAdapter extends BaseAdapter {

    private List<String> images;
    private Context context;

    public HomeworkGridImageAdapter(List<String> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never asked for a position in
        // it.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Glide cancels any earlier load into the same ImageView when into is called again, so a
        // recycled cell does not end up showing the previous path's picture.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_homework_grid_image, parent, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_content);
        Glide.with(context).load(images.get(position))
                .error(R.drawable.img_photo_normal)
                .centerCrop()
                .into(imageView);
        return view;
    }
}
