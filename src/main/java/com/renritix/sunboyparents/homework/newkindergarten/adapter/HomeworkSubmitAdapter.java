/*
 * Feeds a RecyclerView grid of items picked for a homework submission. setDatas rebuilds the list
 * from an optional video cover, the given images and a trailing add entry. onBindViewHolder draws
 * each SubmitImageBean as an add tile or as a video or image thumbnail, with either an uploaded
 * mark or a cancel button. Every cell's main image and cancel button report clicks to the one
 * listener passed in, which tells cells apart by the position stored as a view tag. setDatas must
 * run before the grid shows anything, since the list starts empty.
 */
package com.renritix.sunboyparents.homework.newkindergarten.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.homework.newkindergarten.bean.SubmitImageBean;
import com.renritix.sunboyparents.homework.view.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeworkSubmitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Never null; setDatas empties and refills this same list rather than keeping the caller's.
     */
    private List<SubmitImageBean> datas = new ArrayList<>();
    private View.OnClickListener clickListener;

    public HomeworkSubmitAdapter(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    public void setDatas(List<SubmitImageBean> datas, String videoImagePath){
        this.datas.clear();
        // The video cover, when given, takes position 0 ahead of all images.
        if(videoImagePath != null){
            SubmitImageBean videoBean = new SubmitImageBean();
            videoBean.setImage(videoImagePath);
            videoBean.setVideo(true);
            this.datas.add(videoBean);
        }
        if(datas != null){
            this.datas.addAll(datas);
        }

        // The add entry is appended only when there is at least one item and fewer than 13. For
        // example, a video plus 11 images (12 items) gains it as item 13, while a video plus 12
        // images gets none. With no video and no images the list stays empty, with no add entry
        // either.
        if(this.datas.size()!=0 && this.datas.size()<13){
            SubmitImageBean bean = new SubmitImageBean();
            bean.setAddButton(true);
            this.datas.add(bean);
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context is captured from the first parent seen. onBindViewHolder relies on it for Glide,
        // which works because RecyclerView creates a holder before binding it.
        if(context == null){
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_submit_homework,parent,false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        if(datas.get(position).isAddButton()){
            viewHolder.ivUploading.setImageResource(R.drawable.homework_add_image);
            viewHolder.ivCancel.setVisibility(View.GONE);
            viewHolder.ivUploadingSign.setVisibility(View.GONE);
            viewHolder.ivVideo.setVisibility(View.GONE);
        }else{
            if(datas.get(position).isVideo()){
                viewHolder.ivVideo.setVisibility(View.VISIBLE);
            }else{
                viewHolder.ivVideo.setVisibility(View.GONE);
            }
            Glide.with(context).load(datas.get(position).getImage())
                    .error(R.color.black)
                    .into(viewHolder.ivUploading);

            // An uploaded item shows the sign and hides cancel; any other image item shows the
            // cancel button instead.
            if(datas.get(position).isUpSuccess()){
                viewHolder.ivUploadingSign.setVisibility(View.VISIBLE);
                viewHolder.ivCancel.setVisibility(View.GONE);
            }else{
                viewHolder.ivUploadingSign.setVisibility(View.GONE);
                viewHolder.ivCancel.setVisibility(View.VISIBLE);
            }

        }
        // Keying each tag by the view's own id lets the shared listener read the position back
        // with getTag(R.id.iv_uploading) or getTag(R.id.iv_cancel). The tags are re-set on every
        // bind because holders are recycled across positions.
        viewHolder.ivUploading.setTag(R.id.iv_uploading,position);
        viewHolder.ivCancel.setTag(R.id.iv_cancel,position);

    }

    @Override
    public int getItemCount() {
        return datas==null? 0 :datas.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_uploading) SquareImageView ivUploading;
        @BindView(R.id.iv_video) ImageView ivVideo;
        @BindView(R.id.iv_uploading_sign) SquareImageView ivUploadingSign;
        @BindView(R.id.iv_cancel) ImageView ivCancel;
        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);

            // Listeners are set once per holder; the position tags written in onBindViewHolder
            // tell the listener which item was hit.
            ivUploading.setOnClickListener(clickListener);
            ivCancel.setOnClickListener(clickListener);
        }
    }
}
