/*
 * Shows one row per submitted homework entry in a RecyclerView: child name, submit time, a
 * five-icon score, an avatar and a grid of thumbnail images. setDatas supplies the list.
 * onCreateViewHolder inflates a row whose views ItemViewHolder binds, and onBindViewHolder fills
 * them and builds a nested grid adapter for that entry's thumbnails. Tapping a thumbnail opens an
 * image detail screen with the tapped index and the whole path array. The Context taken from the
 * first parent is shared by the row code and the grid adapter.
 */
package com.renritix.sunboyparents.homework.kindergarten.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.homework.kindergarten.activity.ImageDetailWithSubmitedKindActivity;
import com.renritix.sunboyparents.homework.kindergarten.bean.SubmitedHomeworkKindBean;
import com.renritix.sunboyparents.util.NoScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * description: 已交作业adapter
 */
public class SubmittedHomeworkKindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Captured lazily in onCreateViewHolder, so it is null until the first row is created;
     * GrideViewAdapter and the click handler use it after that point.
     */
    private Context context;

    private List<SubmitedHomeworkKindBean.MsgBean> datas;

    /**
     * Keeps the given list itself rather than a copy, then redraws every row; passing null shows
     * an empty list.
     */
    public void setDatas(List<SubmitedHomeworkKindBean.MsgBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_submitted_homework_kind, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        final SubmitedHomeworkKindBean.MsgBean msgBean = datas.get(position);
        if (msgBean != null) {
            viewHolder.tvStudentName.setText(msgBean.getChildname());
            viewHolder.tvTime.setText(msgBean.getAddtime());
            // Integer.parseInt throws NumberFormatException on a null or non-numeric score. For
            // "3", icons 1 to 3 are selected and 4 to 5 are not; "0" or a negative value selects
            // none, and anything above 5 selects all five.
            int smiles = Integer.parseInt(msgBean.getJobscore());
            ImageView[] imageSmiles = new ImageView[]{viewHolder.ivSmile1, viewHolder.ivSmile2, viewHolder.ivSmile3, viewHolder.ivSmile4, viewHolder.ivSmile5};
            // Both branches set the state explicitly because a recycled holder may still carry the
            // previous row's selection.
            for (int i = 0; i < imageSmiles.length; i++) {
                if (i < smiles) {
                    imageSmiles[i].setSelected(true);
                } else {
                    imageSmiles[i].setSelected(false);
                }
            }

            // If the avatar cannot be loaded, the default avatar drawable is shown in its place.
            Glide.with(context).load(msgBean.getBabyheadimg())
                    .error(R.drawable.default_avatar)
                    .into(viewHolder.ivHeading);

            // A fresh grid adapter is built on every bind, so the grid always reflects this
            // entry's own path array.
            GrideViewAdapter adapter = new GrideViewAdapter(msgBean.getThumbnailsImagepaths());
            viewHolder.gvImages.setAdapter(adapter);

            viewHolder.gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Here position is the tapped cell's index in the grid, not the row's
                    // position; it is sent with the full path array so the detail screen can open
                    // on that image.
                    Intent intent = new Intent(context, ImageDetailWithSubmitedKindActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putStringArray("datas", msgBean.getThumbnailsImagepaths());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Supplies one grid cell per thumbnail path; a null array gives an empty grid.
     */
    class GrideViewAdapter extends BaseAdapter {

        private String[] images;

        public GrideViewAdapter(String[] images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.length;
        }

        @Override
        public Object getItem(int position) {
            return images[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new cell on each call and loads the path at this position, falling back
            // to img_photo_normal when loading fails.
            View view = LayoutInflater.from(context).inflate(R.layout.image_homework_submitted_kind, parent, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_content);

            Glide.with(context).load(images[position])
                    .error(R.drawable.img_photo_normal)
                    .into(imageView);

            return view;
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_heading)
        CircleImageView ivHeading;
        @BindView(R.id.tv_student_name)
        TextView tvStudentName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.gv_images)
        NoScrollGridView gvImages;
        @BindView(R.id.iv_smile_1)
        ImageView ivSmile1;
        @BindView(R.id.iv_smile_2)
        ImageView ivSmile2;
        @BindView(R.id.iv_smile_3)
        ImageView ivSmile3;
        @BindView(R.id.iv_smile_4)
        ImageView ivSmile4;
        @BindView(R.id.iv_smile_5)
        ImageView ivSmile5;

        ItemViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields above through the matching ViewBinding
            // class, which throws if any id is missing from the row layout.
            ButterKnife.bind(this, view);
        }
    }
}
