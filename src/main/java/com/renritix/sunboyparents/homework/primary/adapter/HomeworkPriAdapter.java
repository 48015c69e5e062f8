/*
 * Shows one RecyclerView row per subject's homework entry: course name, teacher name and avatar,
 * and, when the entry has jobs, the first job's time, content and two submission counts. setDatas
 * supplies the list, onCreateViewHolder inflates rows and captures a Context, and onBindViewHolder
 * fills the views and cycles a three-way colour scheme by position. Each row stores its position
 * as its tag and uses the adapter as its click listener. onClick reads that tag back and opens
 * HomeworkOfSubjectPriActivity with the entry's syllabus name.
 */
package com.renritix.sunboyparents.homework.primary.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.homework.primary.activity.HomeworkOfSubjectPriActivity;
import com.renritix.sunboyparents.homework.primary.bean.HomeworkPriBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeworkPriAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {
    /**
     * This is taken from the first parent seen in onCreateViewHolder. onBindViewHolder and onClick
     * rely on it, and they only run for rows that were created first.
     */
    private Context context;
    /**
     * Null until setDatas is called, and getItemCount then reports zero rows.
     */
    private List<HomeworkPriBean.ResultBean.ListBean> datas;

    /**
     * Stores the given list reference itself and redraws every row. A later change made directly
     * to that list shows only after another notify call.
     */
    public void setDatas(List<HomeworkPriBean.ResultBean.ListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework_pri, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // For a null entry, none of the views are rewritten, so a recycled holder keeps whatever
        // the previous binding left. Only the tag below is updated.
        if (datas.get(position) != null) {
            viewHolder.tvNameCourse.setText(datas.get(position).getSyllabusName());
            // Only the first job in the list is shown. getJobList() is dereferenced without a null
            // check, so a non-empty entry must carry a list, even an empty one.
            if (datas.get(position).getJobList().size() > 0) {
                viewHolder.layoutContentEmpty.setVisibility(View.GONE);
                viewHolder.layoutSubmit.setVisibility(View.VISIBLE);
                viewHolder.tvContent.setVisibility(View.VISIBLE);
                viewHolder.tvTime.setVisibility(View.VISIBLE);
                viewHolder.tvTime.setText(datas.get(position).getJobList().get(0).getPublishTime());
                viewHolder.tvContent.setText(datas.get(position).getJobList().get(0).getJobContent());
                viewHolder.tvNameTeacher.setText(datas.get(position).getTeacherName());
                // Appending an empty string turns the value into text. If the getter returns an
                // int, setText(int) would instead read it as a string resource id.
                viewHolder.tvSubmitNo.setText(datas.get(position).getJobList().get(0).getUnpaid() + "");
                viewHolder.tvSubmitYes.setText(datas.get(position).getJobList().get(0).getUploadjob() + "");
            } else {
                viewHolder.layoutContentEmpty.setVisibility(View.VISIBLE);
                viewHolder.layoutSubmit.setVisibility(View.GONE);
                viewHolder.tvContent.setVisibility(View.GONE);
                viewHolder.tvTime.setVisibility(View.GONE);
                viewHolder.tvNameTeacher.setText(datas.get(position).getTeacherName());
            }
            // The row position picks one of three colour and icon sets. For example, position 4
            // gives 4 % 3 = 1 and takes the second set, and position 6 gives 0 and takes the
            // first.
            if (position % 3 == 0) {
                viewHolder.ivLeftLine.setImageResource(R.color.color_00be78);
                viewHolder.ivSubmitNo.setImageResource(R.drawable.icon_homework_submit_no1);
                viewHolder.ivSubmitYes.setImageResource(R.drawable.icon_homework_submit_is1);
                viewHolder.tvSubmitNo.setTextColor(ContextCompat.getColor(context, R.color.color_00be78));
                viewHolder.tvSubmitYes.setTextColor(ContextCompat.getColor(context, R.color.color_00be78));
            } else if (position % 3 == 1) {
                viewHolder.ivLeftLine.setImageResource(R.color.color_fc6a6a);
                viewHolder.ivSubmitNo.setImageResource(R.drawable.icon_homework_submit_no2);
                viewHolder.ivSubmitYes.setImageResource(R.drawable.icon_homework_submit_is2);
                viewHolder.tvSubmitNo.setTextColor(ContextCompat.getColor(context, R.color.color_fc6a6a));
                viewHolder.tvSubmitYes.setTextColor(ContextCompat.getColor(context, R.color.color_fc6a6a));
            } else {
                viewHolder.ivLeftLine.setImageResource(R.color.color_f77300);
                viewHolder.ivSubmitNo.setImageResource(R.drawable.icon_homework_submit_no3);
                viewHolder.ivSubmitYes.setImageResource(R.drawable.icon_homework_submit_is3);
                viewHolder.tvSubmitNo.setTextColor(ContextCompat.getColor(context, R.color.color_f77300));
                viewHolder.tvSubmitYes.setTextColor(ContextCompat.getColor(context, R.color.color_f77300));
            }
            // Loads the teacher avatar and falls back to the default head drawable if the load
            // fails.
            Glide.with(context)
                    .load(datas.get(position).getHeadImg())
                    .error(R.drawable.default_teacherhead_63)
                    .into(viewHolder.ivHead);
        }

        // onClick reads this tag back as an Integer. It is set even for null entries so that every
        // bound row carries one.
        viewHolder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * The fields are filled by the binding class through ButterKnife.bind, so their names must
     * match the ones used there.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_left_line)
        ImageView ivLeftLine;
        @BindView(R.id.tv_name_course)
        TextView tvNameCourse;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_empty)
        TextView tvEmpty;
        @BindView(R.id.layout_content_empty)
        LinearLayout layoutContentEmpty;
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name_teacher)
        TextView tvNameTeacher;
        @BindView(R.id.iv_submit_no)
        ImageView ivSubmitNo;
        @BindView(R.id.tv_submit_no)
        TextView tvSubmitNo;
        @BindView(R.id.iv_submit_yes)
        ImageView ivSubmitYes;
        @BindView(R.id.tv_submit_yes)
        TextView tvSubmitYes;
        @BindView(R.id.layout_submit)
        LinearLayout layoutSubmit;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Every row shares the adapter as its click listener. The row itself is told apart
            // only by its tag.
            itemView.setOnClickListener(HomeworkPriAdapter.this);
        }

    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // The tag holds the position recorded at the last bind. Unboxing assumes
            // onBindViewHolder has already set it.
            int position = (Integer) v.getTag();
            // A null entry gives no navigation, matching the rows left unfilled in
            // onBindViewHolder.
            if (datas.get(position) == null) {
                return;
            }
            Intent intent = new Intent(context, HomeworkOfSubjectPriActivity.class);
            Bundle bundle = new Bundle();
            // The next screen receives only the syllabus name, under the key "syllabusName".
            bundle.putString("syllabusName", datas.get(position).getSyllabusName());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
