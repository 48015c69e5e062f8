/*
 * Lists leave requests that already have a decision, one expandable card per request.
 * onBindViewHolder fills a card from a MsgBean: the submit time, the day count, a leave-type icon
 * chosen by category code, an agree or refuse icon chosen by status code, and the refusal reason
 * for refused requests only. The expanded or collapsed state is stored on each bean, so tapping a
 * card's toggle flips that flag and rebinds every row, and the state survives view recycling. The
 * list given to the constructor is used as is, so the caller must call notifyDataSetChanged after
 * changing it.
 */
package com.renritix.sunboyparents.school.babayattendance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.school.babayattendance.bean.TeacherWaitApprovalBean;

import java.util.List;

public class TeacherApprovaledAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Taken once from the first parent view and reused for inflating later rows.
     */
    private Context context;

    static class CurViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.leave_title_time)
        TextView leaveTitleTime;
        @BindView(R.id.leave_type_icon)
        ImageView leaveTypeIcon;
        @BindView(R.id.leave_time)
        TextView leaveTime;
        @BindView(R.id.leave_state_icon)
        ImageView leaveStateIcon;
        @BindView(R.id.leave_start_time)
        TextView leaveStartTime;
        @BindView(R.id.leave_end_time)
        TextView leaveEndTime;
        @BindView(R.id.leave_reason)
        TextView leaveReason;
        @BindView(R.id.leave_refuse_reason)
        TextView leaveRefuseReason;
        @BindView(R.id.linear_refuse_reason)
        LinearLayout linearRefuseReason;
        @BindView(R.id.teacher_deal_content)
        TextView teacherDealContent;
        @BindView(R.id.gartener_deal_content)
        TextView gartenerDealContent;
        @BindView(R.id.detail_expend_cllospan)
        TextView detailExpendCllospan;
        @BindView(R.id.linear_leave_deal)
        RelativeLayout linearLeaveDeal;
        @BindView(R.id.linear_deal_stream)
        LinearLayout linearDealStream;
        @BindView(R.id.linear_deal_time)
        LinearLayout linearDealTime;

        CurViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.leave_approvaled_item, parent, false);
        return new CurViewHolder(view);
    }

    /**
     * status: 1同意 2 拒绝  :  days: 请假天数 ,expend展开和闭合，category请假类型：0：病假，1事假，2 其它
     */

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CurViewHolder curViewHolder = (CurViewHolder) holder;
        TeacherWaitApprovalBean.MsgBean msgBean = leaveBeans.get(position);
        // Every ".0" is removed from the timestamp text, e.g. "10:20:30.0" becomes "10:20:30".
        curViewHolder.leaveTitleTime.setText(msgBean.getAdd_time().replace(".0", ""));
        curViewHolder.leaveTime.setText("共" + msgBean.getDays() + "天");
        String leave_state = msgBean.getCategory();
        // Category is compared as a string, so a null value throws here. A code other than "0",
        // "1" or "2" sets no icon.
        if (leave_state.equals("0")) {
            curViewHolder.leaveTypeIcon.setImageResource(R.drawable.leave_sick);
        } else if (leave_state.equals("1")) {
            curViewHolder.leaveTypeIcon.setImageResource(R.drawable.leave_thing);
        } else if (leave_state.equals("2")) {
            curViewHolder.leaveTypeIcon.setImageResource(R.drawable.leave_other);
        }
        curViewHolder.leaveStartTime.setText(msgBean.getStart_time());
        curViewHolder.leaveEndTime.setText(msgBean.getEnd_time());
        curViewHolder.leaveReason.setText(msgBean.getReason());
        String approvalState = msgBean.getStatus();
        // Status "2" shows the refusal row with its text, and status "1" hides it. Only these two
        // codes change the state icon.
        if (approvalState.equals("1")/*同意*/) {
            curViewHolder.linearRefuseReason.setVisibility(View.GONE);
            curViewHolder.leaveStateIcon.setImageResource(R.drawable.leave_agree_state);
        } else if (approvalState.equals("2")/*拒绝*/) {
            curViewHolder.linearRefuseReason.setVisibility(View.VISIBLE);
            curViewHolder.leaveRefuseReason.setText(msgBean.getReasons_for_refusal());
            curViewHolder.leaveStateIcon.setImageResource(R.drawable.leave_refuse_state);
        }
        curViewHolder.teacherDealContent.setText("于" + msgBean.getAdd_time().replace(".0", "") + "发起申请");
        // A null consent nickname becomes an empty string, so the sentence then starts directly
        // with 于 and the handling time.
        curViewHolder.gartenerDealContent.setText((msgBean.getConsent_nickname() == null ? "" : msgBean.getConsent_nickname()) + "于"
                + msgBean.getConsent_time().toString().replace(".0", "") + "处理了请求");
        // The toggle text and the visibility of both the flow and time sections follow the bean's
        // expend flag, so they match the stored state on every bind.
        if (msgBean.isExpend()) {
            curViewHolder.detailExpendCllospan.setText("收起详情↑");
            curViewHolder.linearDealStream.setVisibility(View.VISIBLE);
            curViewHolder.linearDealTime.setVisibility(View.VISIBLE);
        } else {
            curViewHolder.detailExpendCllospan.setText("展开详情↓");
            curViewHolder.linearDealStream.setVisibility(View.GONE);
            curViewHolder.linearDealTime.setVisibility(View.GONE);
        }
        curViewHolder.detailExpendCllospan.setOnClickListener(this);
        // The tag holds the adapter position that onClick uses to find the bean to toggle.
        curViewHolder.detailExpendCllospan.setTag(position);
    }

    @Override
    public int getItemCount() {
        return leaveBeans.size();
    }

    @Override
    public void onClick(android.view.View v) {
        // Flips the flag on the bean rather than on the view, then redraws the whole list so the
        // tapped row is rebound with its new state.
        int pos = (int) v.getTag();
        leaveBeans.get(pos).setExpend(!leaveBeans.get(pos).isExpend());
        notifyDataSetChanged();
    }

    List<TeacherWaitApprovalBean.MsgBean> leaveBeans;

    public TeacherApprovaledAdapter(List<TeacherWaitApprovalBean.MsgBean> leaveBeans) {
        this.leaveBeans = leaveBeans;
    }
}
