/*
 * Lists homework items, one row per HomeworkKindBean.MsgBean, and opens HomeworkDetailKindActivity
 * when a row is tapped. setDatas replaces the list and redraws every row. onBindViewHolder fills
 * each row's texts and images and stores the row position as the item view's tag. The adapter
 * itself is every row's click listener, and onClick reads that tag back to choose the bean it
 * passes to the detail screen under the key "msg". The context comes from the first parent that
 * creates a row and is reused for inflating, image loading and starting the activity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.homework.kindergarten.activity.HomeworkDetailKindActivity;
import com.renritix.sunboyparents.homework.kindergarten.bean.HomeworkKindBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeworkKindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private Context context;
    private List<HomeworkKindBean.MsgBean> datas;

    /**
     * Keeps the caller's list as given and redraws all rows; a null list gives zero rows through
     * getItemCount.
     */
    public void setDatas(List<HomeworkKindBean.MsgBean> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured once here because onClick receives only the clicked view and still needs a
        // context to start the activity.
        if (context == null){
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework_kind, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        if (datas.get(position)!=null){
            viewHolder.tvJobTitle.setText(datas.get(position).getJobtitle());
            viewHolder.tvTeacherName.setText(datas.get(position).getTeacherName());
            viewHolder.tvNumber.setText(datas.get(position).getIsNumber()+"已交");
            viewHolder.tvNumberNo.setText("/"+datas.get(position).getNoNumber()+"未交");
            viewHolder.tvDays.setText("作业提交："+datas.get(position).getDays()+"天内");
            viewHolder.tvTime.setText(datas.get(position).getAddtime());
            Glide.with(context).load(datas.get(position).getHeadImg()).error(R.drawable.default_avatar).into(viewHolder.ivHeading);
            // If the bean has at least one thumbnail path, the first one is shown; an empty array
            // falls back to the job image value, with the same placeholder and error drawables.
            if (datas.get(position).getThumbnailsImagepaths().length>0){
                Glide.with(context).load(datas.get(position).getThumbnailsImagepaths()[0]).placeholder(R.drawable.shipin_no).error(R.drawable.parenting_loading_item).into(viewHolder.ivThumbnails);
            }else {
                Glide.with(context).load(datas.get(position).getJobimgs()).placeholder(R.drawable.shipin_no).error(R.drawable.parenting_loading_item).into(viewHolder.ivThumbnails);
            }
        }

        // The tag is set on every bind, so a recycled row always reports the position it currently
        // shows.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onClick(View v) {
        if (v != null){
            // Unboxes the Integer position stored by onBindViewHolder and uses it to index datas.
            int position = (int) v.getTag();
            Intent intent=new Intent(context, HomeworkDetailKindActivity.class);
            Bundle bundle=new Bundle();
            bundle.putParcelable("msg",datas.get(position));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_heading)
        CircleImageView ivHeading;
        @BindView(R.id.tv_number_no)
        TextView tvNumberNo;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_job_title)
        TextView tvJobTitle;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_days)
        TextView tvDays;
        @BindView(R.id.iv_thumbnails)
        ImageView ivThumbnails;
        @BindView(R.id.tv_time)
        TextView tvTime;


        ItemViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
            itemView.setOnClickListener(HomeworkKindAdapter.this);
        }
    }
}
