/*
 * Shows one grid cell per thumbnail path in the homework's MsgBean, loading each with Glide and
 * falling back to a placeholder drawable on error. A tap starts the full image screen with the
 * homework's jobid and the tapped index in a Bundle.
 */
package com.renritix.sunboyparents.homework.kindergarten.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.homework.kindergarten.activity.ImageDetailKindActivity;
import com.renritix.sunboyparents.homework.kindergarten.bean.HomeworkKindBean;

/**
 * 作业详情里老师布置的图片（缩略图网格）；点击一张打开该作业的原图浏览 ImageDetailKindActivity
 */
public class HomeworkDetailKindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private HomeworkKindBean.MsgBean msgBean;
    private Context context;

    public HomeworkDetailKindAdapter(HomeworkKindBean.MsgBean msgBean) {
        this.msgBean = msgBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context taken here is reused in onBindViewHolder for Glide and for starting the
        // activity. RecyclerView creates a holder before binding it, so the field is set by then.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework_grid_image, parent, false);
        // An anonymous subclass is used because ViewHolder is abstract and no views are cached;
        // the image view is looked up on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.iv_content);
        Glide.with(context).load(msgBean.getThumbnailsImagepaths()[position])
                .error(R.drawable.img_photo_normal)
                .into(imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageDetailKindActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("jobid", msgBean.getJobid());
                // This is the thumbnail index: tapping the third cell sends 2.
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array gives zero items, so binding never indexes into it.
        return msgBean.getThumbnailsImagepaths() == null ? 0 : msgBean.getThumbnailsImagepaths().length;
    }
}
