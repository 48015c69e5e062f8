/*
 * Shows a list of pending leave requests in a RecyclerView, each row with a collapsible detail
 * area and a delete button. Rows read their data from the list given to the constructor. The
 * expanded flag lives on each list item, so toggling it and redrawing keeps the state across view
 * recycling. Both click targets carry their row position as a tag and route to one onClick. Delete
 * opens a reused confirmation dialog; its confirm button sends a GET request with the item's leave
 * id and, on a success result, tells the registered listener to refresh.
 */
package com.renritix.sunboyparents.school.babayattendance.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.school.babayattendance.bean.ApprovalBean;
import com.renritix.sunboyparents.school.babayattendance.bean.TeacherWaitApprovalBean;
import com.renritix.sunboyparents.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class TeacherWatiApprovalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Taken from the first parent in onCreateViewHolder. The dialog and toasts use it, and rows
     * only exist after that call has set it.
     */
    private Context context;
    /**
     * The caller's list itself is kept. The adapter reads size and items straight from it and
     * writes the expanded flag back onto its items.
     */
    List<TeacherWaitApprovalBean.MsgBean> leaveBeans;
    /**
     * Built on the first delete click and then reused; confirm and cancel point into its content
     * view.
     */
    private Dialog clearMessageHisDialog;
    private Button confirm;
    private Button cancel;
    private OnDataRefreshListener onDataRefreshListener;

    public void setOnDataRefreshListener(OnDataRefreshListener onDataRefreshListener) {
        this.onDataRefreshListener = onDataRefreshListener;
    }


    public TeacherWatiApprovalAdapter(List<TeacherWaitApprovalBean.MsgBean> leaveBeans) {
        this.leaveBeans = leaveBeans;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.leave_wait_approval_item, parent, false);
        return new CurViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeacherWaitApprovalBean.MsgBean msgBean = leaveBeans.get(position);
        CurViewHolder curViewHolder = (CurViewHolder) holder;
        // replace removes every ".0" in the string, so "08:15:00.0" becomes "08:15:00".
        curViewHolder.leaveTimeStart.setText(msgBean.getAdd_time().replace(".0", ""));
        curViewHolder.leaveTime.setText("共" + msgBean.getDays() + "天");
        curViewHolder.leaveReason.setText(msgBean.getReason());
        // Categories "0", "1" and "2" each select one of three icons. Any other value sets
        // nothing, so the icon keeps whatever the recycled view showed before.
        String leave_state = msgBean.getCategory();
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
        curViewHolder.teacherDealContent.setText("于" + msgBean.getAdd_time().replace(".0", "") + "发起申请");
        curViewHolder.gartenerDealContent.setVisibility(View.GONE);


        // The adapter is the shared listener for both targets. The tag records which item a click
        // belongs to and is rewritten on every bind, because a view may be reused for another
        // position.
        curViewHolder.detailExpendCllospan.setOnClickListener(this);
        curViewHolder.detailExpendCllospan.setTag(position);
        curViewHolder.deleteApproval.setOnClickListener(this);
        curViewHolder.deleteApproval.setTag(position);

        // Visibility and label follow the item's flag, not the view, so a recycled view shows the
        // state of the item now bound to it.
        if (msgBean.isExpend()) {
            curViewHolder.leaveDetailTimeReason.setVisibility(View.VISIBLE);
            curViewHolder.linearDealTime.setVisibility(View.VISIBLE);
            curViewHolder.detailExpendCllospan.setText("收起详情↑");

        } else {
            curViewHolder.leaveDetailTimeReason.setVisibility(View.GONE);
            curViewHolder.linearDealTime.setVisibility(View.GONE);
            curViewHolder.detailExpendCllospan.setText("展开详情↓");
        }

    }

    @Override
    public int getItemCount() {
        return leaveBeans.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the boxed position stored in onBindViewHolder, unboxed here.
        int pos = (int) v.getTag();
        switch (v.getId()) {
            case R.id.detail_expend_cllospan:
                // Flips the item's flag, then redraws all rows so onBindViewHolder applies the new
                // visibility and label.
                leaveBeans.get(pos).setExpend(!leaveBeans.get(pos).isExpend());
                notifyDataSetChanged();
                break;
            case R.id.delete_approval:
                alertClearMessageHisDialog(pos);
                break;
            default:
                break;
        }
    }

    /**
     * The fields are filled by the generated binding when the constructor calls ButterKnife.bind.
     */
    static class CurViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.leave_detail_time_reason)
        LinearLayout leaveDetailTimeReason;
        @BindView(R.id.leave_time_start)
        TextView leaveTimeStart;
        @BindView(R.id.leave_type_icon)
        ImageView leaveTypeIcon;
        @BindView(R.id.leave_time)
        TextView leaveTime;
        @BindView(R.id.leave_start_time)
        TextView leaveStartTime;
        @BindView(R.id.leave_end_time)
        TextView leaveEndTime;
        @BindView(R.id.leave_reason)
        TextView leaveReason;
        @BindView(R.id.teacher_deal_content)
        TextView teacherDealContent;
        @BindView(R.id.gartener_deal_content)
        TextView gartenerDealContent;
        @BindView(R.id.linear_deal_time)
        LinearLayout linearDealTime;
        @BindView(R.id.detail_expend_cllospan)
        TextView detailExpendCllospan;
        @BindView(R.id.linear_leave_deal)
        RelativeLayout linearLeaveDeal;
        @BindView(R.id.delete_approval)
        ImageView deleteApproval;

        CurViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnDataRefreshListener {
        /**
         * Called after a successful delete. This adapter always passes an empty category and
         * position 0.
         */
        void OnRefreshListener(String category, int pos);
    }


    private void alertClearMessageHisDialog(int pos) {
        if (clearMessageHisDialog == null) {
            View clearMessageView = LayoutInflater.from(context).inflate(R.layout.dialog_del_approval, null);
            clearMessageHisDialog = new Dialog(context, R.style.dialog_normal);
            clearMessageHisDialog.setCanceledOnTouchOutside(false);
            clearMessageHisDialog.setContentView(clearMessageView);
            confirm = (Button) clearMessageView.findViewById(R.id.confirm);
            cancel = (Button) clearMessageView.findViewById(R.id.cancel);
        }
        // Returning true consumes every key event, back included. Together with the disabled
        // outside-touch cancel, this means the dialog closes only through its buttons.
        clearMessageHisDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });

        // The listeners are replaced on each call, so confirm acts on the pos of the latest delete
        // click and not the one from when the dialog was built.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearMessageHisDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delApproval(pos);
                clearMessageHisDialog.dismiss();
            }
        });

        // The window size is set after show so the dialog spans the full width with content
        // height.
        clearMessageHisDialog.show();
        WindowManager.LayoutParams lp = clearMessageHisDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        clearMessageHisDialog.getWindow().setAttributes(lp);

    }

    private void delApproval(final int pos) {
        // Appends the leave id of the item at pos, the position captured when the dialog was
        // opened.
        String delUrl = "http://manage.example/school/deleteAskForLeave.action?leave_id=" + leaveBeans.get(pos).getLeave_id();
        OkHttpUtils
                .get()
                .url(delUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only logs and shows a toast; the list is left as it
                        // was.
                        e.printStackTrace();
                        ToastUtil.ShowToast(context, "删除失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any exception while parsing or reading the result, such as a malformed
                        // body or a missing result field, ends in the same failure toast.
                        try {
                            ApprovalBean approvalBean = new Gson().fromJson(response, ApprovalBean.class);
                            if (approvalBean.getResult().equals("success")) {
                                ToastUtil.ShowToast(context, "删除成功");
                                // The adapter does not remove the row itself; reloading is left to
                                // the listener, and without one nothing changes on screen.
                                if (onDataRefreshListener != null)
                                    onDataRefreshListener.OnRefreshListener("", 0);
                            } else {
                                ToastUtil.ShowToast(context, "删除失败");

                            }
                        } catch (Exception e) {
                            ToastUtil.ShowToast(context, "删除失败");

                        }
                    }
                });

    }
}
