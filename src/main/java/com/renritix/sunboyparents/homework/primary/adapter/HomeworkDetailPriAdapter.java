/*
 * Shows a RecyclerView list of homework submissions, one row per ListNumberTeacherJobBean, each
 * with a baby's name, avatar and submit time, plus a panel that expands or collapses. The adapter
 * itself is the click listener for every row's toggle layout. A click reads the row position from
 * the view tag, flips that bean's open flag and rebinds only that row, so onBindViewHolder decides
 * what to show from the flag alone. Images of an opened submission go into a grid, and tapping one
 * opens the image viewer with the full URL list and the tapped index.
 */
package com.renritix.sunboyparents.homework.primary.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.homework.primary.activity.HomeworkImageDetailPriActivity;
import com.renritix.sunboyparents.homework.primary.bean.SubmitedHomeworkPriBean;
import com.renritix.sunboyparents.util.NoScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小学作业详情页适配器
 */
public class HomeworkDetailPriAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Taken from the first parent passed to onCreateViewHolder and reused for inflating, image
     * loading and starting activities. It is null until a holder has been created.
     */
    private Context context;
    private List<SubmitedHomeworkPriBean.ResultBean.ListNumberTeacherJobBean> datas;
    private List<String> images;

    public void setDatas(List<SubmitedHomeworkPriBean.ResultBean.ListNumberTeacherJobBean> datas) {
        this.datas = datas;
        images = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            images.add("1");
        }
        // Rebinds every row; getItemCount treats a null list as empty.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework_detail_pri, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.tvBabyName.setText(datas.get(position).getBabyName());
        viewHolder.tvAddTime.setText(datas.get(position).getSubmitTime() + " 提交作业");
        Glide.with(context).load(datas.get(position).getBabyHeadimg()).error(R.drawable.default_avatar).into(viewHolder.ivHead);
        // Open rows fill in content, the optional comment and images. Closed rows only switch the
        // arrow and hide layoutMore, so the hidden views keep whatever an earlier bind put in
        // them.
        if (datas.get(position).isHasOpen()) {
            viewHolder.ivArrows.setImageResource(R.drawable.icon_homework_arrows_open);
            viewHolder.layoutMore.setVisibility(View.VISIBLE);
            viewHolder.tvContent.setText(datas.get(position).getJobSubmitContent());
            // A null comment hides the comment line. Any other value, even an empty one, is shown
            // as HTML with the nick name in colour before the comment text.
            if (datas.get(position).getCommentContent() == null) {
                viewHolder.tvCommentContent.setVisibility(View.GONE);
            } else {
                viewHolder.tvCommentContent.setVisibility(View.VISIBLE);
                String html = "<html><head></head><body>" +
                        "<span><font color=\"#32c5bd\">" + datas.get(position).getNickName() + "于2017-03-23 16:22:00评论：" + "</span>" +
                        "<span>" + datas.get(position).getCommentContent() + "</span></body></html>";
                viewHolder.tvCommentContent.setText(Html.fromHtml(html));
            }
            String jobImg = datas.get(position).getJobSubmitImg();
            if (jobImg != null) {
                // The image field holds comma-separated URLs, so "a.jpg,b.jpg" gives two grid
                // cells. The array is final so the click listener can hand it to the viewer.
                final String[] imageArray = jobImg.split(",");
                viewHolder.gvImages.setAdapter(new HomeworkGridPriAdapter(imageArray, context));
                viewHolder.gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, HomeworkImageDetailPriActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        bundle.putStringArray("images", imageArray);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else {
                // Clears a grid adapter and listener that a recycled holder may still carry from
                // an earlier row.
                viewHolder.gvImages.setAdapter(null);
                viewHolder.gvImages.setOnItemClickListener(null);
            }
        } else {
            viewHolder.ivArrows.setImageResource(R.drawable.icon_homework_arrows_close);
            viewHolder.layoutMore.setVisibility(View.GONE);
        }
        // The tag is how onClick learns which row's toggle was pressed. It is rewritten on every
        // bind because holders are reused across positions.
        viewHolder.layoutShowMore.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_baby_name)
        TextView tvBabyName;
        @BindView(R.id.iv_arrows)
        ImageView ivArrows;
        @BindView(R.id.tv_add_time)
        TextView tvAddTime;
        @BindView(R.id.layout_show_more)
        LinearLayout layoutShowMore;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.gv_images)
        NoScrollGridView gvImages;
        @BindView(R.id.tv_comment_content)
        TextView tvCommentContent;
        @BindView(R.id.layout_more)
        LinearLayout layoutMore;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // One shared listener for all rows, registered once per holder when it is created.
            layoutShowMore.setOnClickListener(HomeworkDetailPriAdapter.this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // Reads the Integer tag set in onBindViewHolder.
            int position = (int) v.getTag();
            datas.get(position).setHasOpen(!datas.get(position).isHasOpen());
            // Only this row is rebound, which redraws it in its new open or closed state.
            notifyItemChanged(position);
        }
    }
}
