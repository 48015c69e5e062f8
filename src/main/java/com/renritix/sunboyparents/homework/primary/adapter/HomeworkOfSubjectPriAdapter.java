/*
 * Lists a subject's homework jobs, one RecyclerView row per ListJobInfoBean, showing the deadline,
 * submitted and unsubmitted counts, content, teacher and publish time. The adapter is the click
 * listener for each row and for its submit button, and both read the row position from a view tag
 * set during binding. The button's label and its click use the same order of checks: ifSubmit
 * first, then ifPastDue. Only when neither is 0 does a click open the submit screen. Tapping the
 * row, or a grid touch reported as an invalid position, opens the detail screen; tapping an image
 * opens the viewer.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.homework.primary.activity.HomeworkDetailPriActivity;
import com.renritix.sunboyparents.homework.primary.activity.HomeworkImageDetailPriActivity;
import com.renritix.sunboyparents.homework.primary.activity.SubmitHomeworkPriActivity;
import com.renritix.sunboyparents.homework.primary.bean.HomeworkOfSubjectPriBean;
import com.renritix.sunboyparents.util.NoScrollGridView;
import com.renritix.sunboyparents.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 科目作业列表适配器
 */
public class HomeworkOfSubjectPriAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Set from the first parent seen in onCreateViewHolder and used for inflating, Glide and
     * starting activities.
     */
    private Context context;
    private List<HomeworkOfSubjectPriBean.ResultBean.ListJobInfoBean> datas;

    public void setDatas(List<HomeworkOfSubjectPriBean.ResultBean.ListJobInfoBean> datas) {
        this.datas = datas;
        // Rebinds every row; a null list yields zero rows through getItemCount.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework_subject_pri, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.tvTimeFinally.setText(" 作业截止时间：" + datas.get(position).getJobEndTime());
        // Built as HTML so that the submitted count is drawn in colour while the unsubmitted count
        // stays plain; for example, 12 and 3 give a line with only 12 coloured.
        String html = "<html><head></head><body>" +
                "<span>已交</span>" +
                "<span><font color=\"#ffc258\">" + datas.get(position).getUploadjob() + "</span>" +
                "<span>人，未交</span>" +
                "<span>" + datas.get(position).getUnpaid() + "</span>" +
                "<span>人</span></span></body></html>";
        viewHolder.tvSubmitCount.setText(Html.fromHtml(html));
        viewHolder.tvContent.setText(datas.get(position).getJobContent());
        viewHolder.tvTeacherName.setText(datas.get(position).getNickName());
        viewHolder.tvTimeAdd.setText(datas.get(position).getPublishTime());
        // Order matters: a row whose ifSubmit is 0 shows the submitted label even if ifPastDue is
        // also 0. onClick checks in the same order, so the label and the click behaviour agree.
        if (datas.get(position).getIfSubmit() == 0) {
            viewHolder.tvSubmit.setText("已提交");
            viewHolder.tvSubmit.setBackgroundResource(R.drawable.shape_homework_submited);
        } else if (datas.get(position).getIfPastDue() == 0) {
            viewHolder.tvSubmit.setText("已过期");
            viewHolder.tvSubmit.setBackgroundResource(R.drawable.shape_homework_submited);
        } else {
            viewHolder.tvSubmit.setText("提交作业");
            viewHolder.tvSubmit.setBackgroundResource(R.drawable.shape_homework_submit);
        }
        Glide.with(context).load(datas.get(position).getHeadImg()).error(R.drawable.default_teacherhead_63).into(viewHolder.ivHead);
        if (datas != null) {
            // Copied to a final local so the touch listener below captures the row index it was
            // bound for.
            final int mPosition = position;
            String jobImg = datas.get(position).getJobImg();
            if (jobImg != null) {
                // Comma-separated URLs. The final array is captured by the item click listener and
                // passed to the viewer together with the tapped cell index.
                final String imageArray[] = jobImg.split(",");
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
                // Clears any grid adapter and listener left on a recycled holder by a previous
                // row.
                viewHolder.gvImages.setAdapter(null);
                viewHolder.gvImages.setOnItemClickListener(null);
            }
            // Set on every bind, whatever the image field holds, so a touch the grid reports as an
            // invalid position opens the same detail screen as tapping the row.
            viewHolder.gvImages.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int motionEvent) {
                    Intent intent = new Intent(context, HomeworkDetailPriActivity.class);
                    Bundle bundle = new Bundle();
                    // The bean is passed as a Parcelable, the same way onClick passes it for a row
                    // tap.
                    bundle.putParcelable("bean", datas.get(mPosition));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    return true;
                }
            });
        }

        // Both tags are rewritten on each bind because holders are reused, and onClick relies on
        // them to find the row.
        viewHolder.itemView.setTag(position);
        viewHolder.tvSubmit.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time_finally)
        TextView tvTimeFinally;
        @BindView(R.id.tv_submit_count)
        TextView tvSubmitCount;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.gv_images)
        NoScrollGridView gvImages;
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_time_add)
        TextView tvTimeAdd;
        @BindView(R.id.tv_submit)
        TextView tvSubmit;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemView.setOnClickListener(HomeworkOfSubjectPriAdapter.this);
            // The row and its button share this adapter as listener; onClick tells them apart by
            // view id.
            tvSubmit.setOnClickListener(HomeworkOfSubjectPriAdapter.this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            int position = (int) v.getTag();
            // Only the submit button has this id; any other view registered here is the row
            // itself.
            if (v.getId() == R.id.tv_submit) {
                if (datas.get(position).getIfSubmit() == 0) {
                    ToastUtil.ShowToast(context, "作业已提交");
                } else if (datas.get(position).getIfPastDue() == 0) {
                    ToastUtil.ShowToast(context, "作业已过期");
                } else {
                    Intent intent = new Intent(context, SubmitHomeworkPriActivity.class);
                    Bundle bundle = new Bundle();
                    // Only the job id goes to the submit screen, whereas the detail screen
                    // receives the whole bean.
                    bundle.putString("jobId", datas.get(position).getId());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(context, HomeworkDetailPriActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("bean", datas.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

        }
    }
}
