/*
 * Binds a list of approved leave requests to RecyclerView rows, each showing submission time, day
 * count, a category icon, start and end times, the reason, an approve or refuse state and a
 * collapsible section with the handling steps. Whether a row is expanded is stored in its bean
 * (isExpend and setExpend), not in the holder, so the state follows the data when rows are
 * recycled. The adapter itself is the click listener for every row's toggle view. Each toggle
 * carries its row position in its tag, and a click flips that bean's flag and rebinds all rows.
 */
package com.renritix.sunboyparents.school.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.school.bean.ApprovaledBean;

import java.util.List;

public class ApprovaledAdapter extends RecyclerView.Adapter<ApprovaledAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * The caller's list is kept by reference, not copied; getItemCount treats null as empty.
     */
    private List<ApprovaledBean.MsgBean> data;
    private Context context;

    public ApprovaledAdapter(Context context, List<ApprovaledBean.MsgBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.approvalitem, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Timestamps shown in this row pass through replace(".0", ""), which removes every ".0" in
        // the string; for example "09:30:00.0" becomes "09:30:00".
        ApprovaledBean.MsgBean bean = data.get(position);
        //已审批标题时间
        holder.leaveTitleTime.setText(bean.getAdd_time().replace(".0", ""));
//        请假天数
        holder.leaveTime.setText("共" + bean.getDays() + "天");
//          请假类型图标
        String leaveState = bean.getCategory();
        // Category "0", "1" or "2" picks the icon; any other value leaves the icon from the
        // recycled row. The category must be non-null because equals is called on it.
        if (leaveState.equals("0")) {
            holder.leaveTypeIcon.setImageResource(R.drawable.leave_sick);
        } else if (leaveState.equals("1")) {
            holder.leaveTypeIcon.setImageResource(R.drawable.leave_thing);
        } else if (leaveState.equals("2")) {
            holder.leaveTypeIcon.setImageResource(R.drawable.leave_other);
        }
//        开始时间
        holder.leaveStartTime.setText(bean.getStart_time() + "");
//        结束时间
        holder.leaveEndTime.setText(bean.getEnd_time() + "");
//        请假事由
        holder.leaveReason.setText(bean.getReason() + "");
//          同意拒绝图标,类型显示
        String approvalState = bean.getStatus();
        // Status "1" hides the refusal row and shows the agree icon, and "2" shows the refusal
        // reason and the refuse icon. Any other status keeps whatever the recycled holder showed
        // before.
        if (approvalState.equals("1")) {
            holder.linearRefuseReason.setVisibility(View.GONE);
            holder.leaveStateIcon.setImageResource(R.drawable.leave_agree_state);
        } else if (approvalState.equals("2")) {
            holder.linearRefuseReason.setVisibility(View.VISIBLE);
            holder.leaveRefuseReason.setText(bean.getReasons_for_refusal());
            holder.leaveStateIcon.setImageResource(R.drawable.leave_refuse_state);
        }


        //        用户显示
        holder.teacherDealContent.setText("于" + bean.getAdd_time().replace(".0", "") + "发起申请");
//        园长显示
//        园长名称
        holder.gartenerDealContent.setText(
                (bean.getConsent_nickname() == null ? "" : bean.getConsent_nickname()) +
                        "于" + bean.getConsent_time().toString().replace(".0", "") + "处理了请求");

//        判断是否展开
        if (bean.isExpend()) {
//            关闭显示
            holder.detailExpendCllospan.setText("收起详情↑");
            // Expanded rows show the handling steps and the time line.
            holder.linearDealStream.setVisibility(View.VISIBLE);
            holder.linearDealTime.setVisibility(View.VISIBLE);
        } else {
//            展开显示
            holder.detailExpendCllospan.setText("展开详情↓");
            // GONE rather than INVISIBLE, so a collapsed row takes no space for these sections.
            holder.linearDealStream.setVisibility(View.GONE);
            holder.linearDealTime.setVisibility(View.GONE);
        }
        // The listener and tag are set on every bind because holders are reused; the tag must hold
        // the row's current position for onClick to flip the right bean.
        holder.detailExpendCllospan.setOnClickListener(this);
        holder.detailExpendCllospan.setTag(position);

    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * Caches the row's views once per inflated layout so binding does no lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        //时间标题
        TextView leaveTitleTime;
        //        请假类型图标
        ImageView leaveTypeIcon;
        //请假几天
        TextView leaveTime;
        //        请假状态图标
        ImageView leaveStateIcon;
        //开始时间
        TextView leaveStartTime;
        //        结束时间
        TextView leaveEndTime;
        //        请假事由
        TextView leaveReason;
        //        拒绝理由
        TextView leaveRefuseReason;
        //        拒绝理由布局
        LinearLayout linearRefuseReason;
        //        用户发起的请求
        TextView teacherDealContent;
//        园长处理了请求
        TextView gartenerDealContent;
//        详情展示
        TextView detailExpendCllospan;

//        请求处理外侧布局
        RelativeLayout linearLeaveDeal;
//        内侧的过程布局
        LinearLayout linearDealStream;
//        特定时间和特定处理的线条布局
        LinearLayout linearDealTime;


        /**
         * Each lookup runs only when onCreateViewHolder inflates a new row.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
//            已审批标题时间
            leaveTitleTime = (TextView) itemView.findViewById(R.id.leave_title_time);
//          请假类型图标
            leaveTypeIcon = (ImageView) itemView.findViewById(R.id.leave_type_icon);
//            请假天数
            leaveTime = (TextView) itemView.findViewById(R.id.leave_time);
//          同意拒绝图标
            leaveStateIcon = (ImageView) itemView.findViewById(R.id.leave_state_icon);
//            开始时间
            leaveStartTime = (TextView) itemView.findViewById(R.id.leave_start_time);
//            结束时间
            leaveEndTime = (TextView) itemView.findViewById(R.id.leave_end_time);
//            请假事由
            leaveReason = (TextView) itemView.findViewById(R.id.leave_reason);
//            拒绝理由
            leaveRefuseReason = (TextView) itemView.findViewById(R.id.leave_refuse_reason);
//            拒绝理由的线性布局
            linearRefuseReason = (LinearLayout) itemView.findViewById(R.id.linear_refuse_reason);
//            用户发起的请求
            teacherDealContent = (TextView) itemView.findViewById(R.id.teacher_deal_content);
//           园长处理了请求
            gartenerDealContent = (TextView) itemView.findViewById(R.id.gartener_deal_content);
//        详情展示
            detailExpendCllospan = (TextView) itemView.findViewById(R.id.detail_expend_cllospan);

//            请求处理外侧布局
            linearLeaveDeal = (RelativeLayout) itemView.findViewById(R.id.linear_leave_deal);
//           内侧的请求过程布局
            linearDealStream = (LinearLayout) itemView.findViewById(R.id.linear_deal_stream);
//           特定时间和特定处理的线条布局
            linearDealTime = (LinearLayout) itemView.findViewById(R.id.linear_deal_time);


        }


    }

    @Override
    public void onClick(View v) {
        // The tag holds the position boxed as an Integer. For example, tapping the toggle of row 2
        // flips data.get(2)'s expanded flag.
        int p = (int) v.getTag();

        data.get(p).setExpend(!data.get(p).isExpend());
        // Rebinds every row, not only the tapped one, which applies the new expanded state.
        notifyDataSetChanged();

    }
}
