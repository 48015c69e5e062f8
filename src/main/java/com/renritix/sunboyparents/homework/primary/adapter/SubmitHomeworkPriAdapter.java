/*
 * Shows homework photos as a grid of tiles, with an extra add tile at the end while fewer than 12
 * entries are given. setDatas copies the caller's list, appends the add entry when there is room,
 * and refreshes every row. Binding picks the add icon or the photo by each entry's flag, and
 * toggles the success and cancel icons by upload state. It then tags the photo and cancel views
 * with the row position, so the one listener given to the constructor can tell which row was
 * clicked.
 */
package com.renritix.sunboyparents.homework.primary.adapter;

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
import com.renritix.sunboyparents.homework.primary.bean.SubmitImageBean;
import com.renritix.sunboyparents.homework.view.SquareImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：小学部点击提交作业上传照片Adapter，最多12张
 */

public class SubmitHomeworkPriAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds its own list of the caller's entries plus the add entry, so later changes to the
     * caller's list show only after setDatas runs again.
     */
    private List<SubmitImageBean> datas = new ArrayList<>();
    private Context context;
    private View.OnClickListener clickListener;

    /**
     * 描述：传入图片和删除按钮的点击监听器
     */
    public SubmitHomeworkPriAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 描述：设置数据
     */
    public void setDatas(List<SubmitImageBean> objs) {
        datas.clear();
        if (objs != null) {
            datas.addAll(objs);
        }
        //最后添加一个添加图片的布局
        if (objs == null || objs.size() < 12) {
            SubmitImageBean submitImageBean = new SubmitImageBean();
            submitImageBean.setAddButton(true);
            datas.add(submitImageBean);
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Taken from the first parent and reused; the Glide call in onBindViewHolder relies on it,
        // which holds because a holder is created before it is bound.
        if (context == null) {
            context = parent.getContext();
        }
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_submit_homework_pri, parent, false);
        return new ItemViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        if (datas.get(position).isAddButton()) {
            //显示添加图片
            viewHolder.ivUploading.setImageResource(R.drawable.add_image);
            // Both icons are set in each branch because holders are recycled and would otherwise
            // keep the previous row's visibility.
            viewHolder.ivCancel.setVisibility(View.GONE);
            viewHolder.ivUploadingSuccess.setVisibility(View.GONE);
        } else {
            Glide.with(context)
                    .load(datas.get(position).getImage())
                    .error(R.drawable.icon_default)
                    .into(viewHolder.ivUploading);
            if (datas.get(position).isUpSuccess()) {
                viewHolder.ivUploadingSuccess.setVisibility(View.VISIBLE);
                viewHolder.ivCancel.setVisibility(View.GONE);
            } else {
                viewHolder.ivUploadingSuccess.setVisibility(View.GONE);
                viewHolder.ivCancel.setVisibility(View.VISIBLE);
            }
        }
        //设置TAG
        viewHolder.ivUploading.setTag(R.id.iv_uploading, position);
        viewHolder.ivCancel.setTag(R.id.iv_cancel, position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_uploading)
        SquareImageView ivUploading;
        @BindView(R.id.iv_uploading_success)
        SquareImageView ivUploadingSuccess;
        @BindView(R.id.iv_cancel)
        ImageView ivCancel;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            //设置监听
            ivUploading.setOnClickListener(clickListener);
            ivCancel.setOnClickListener(clickListener);
        }

    }
}
