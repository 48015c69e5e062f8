/*
 * Shows a grid of chosen image paths followed by one extra add cell, all built from the same cell
 * layout. Every cell's layoutSubmit carries its position as a tag and sends taps to the listener
 * given to the constructor, so a tag equal to the list size marks the add cell.
 */
package com.renritix.sunboyparents.homework.kindergarten.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.homework.view.SquareImageView;

import java.util.List;

public class SubmitHomeworkKindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> datas;
    private View.OnClickListener clickListener;


    public SubmitHomeworkKindAdapter(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    public void setDatas(List<String> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null){
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_submit_homework_kind, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // the extra last item is the "add" button
        if (datas == null || datas.size() == position){
            Glide.with(context).load(R.drawable.homework_submit_add).into(viewHolder.ivContent);
            viewHolder.ivDelete.setVisibility(View.GONE);
        }else {
            Glide.with(context).load(datas.get(position)).into(viewHolder.ivContent);
            viewHolder.ivDelete.setVisibility(View.VISIBLE);
        }

        // Tagged on every bind so a recycled cell reports its current position to clickListener.
        viewHolder.layoutSubmit.setTag(position);
    }

    @Override
    public int getItemCount() {
        // One more than the list size, which keeps the last position for the add cell.
        return datas == null ? 1 : datas.size() + 1;
    }
    class ItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_content)
        SquareImageView ivContent;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.layout_submit)
        FrameLayout layoutSubmit;

        ItemViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            layoutSubmit.setOnClickListener(clickListener);
        }
    }
}
