/*
 * Lists pending leave requests, showing the submit time, day count, reason, category icon and
 * start and end times on each row. A per-row expanded flag stored in the bean decides whether the
 * detail sections show. Tapping the expand text flips that flag and rebinds all rows. Tapping the
 * delete icon opens a confirmation dialog that is built once and reused; confirming sends a GET
 * request with the row's leave id. On a success reply the owner is asked through
 * OnDataRefreshListener to reload, because the adapter never removes the row itself.
 */
package com.renritix.sunboyparents.school.adapter;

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

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.school.bean.WaitApprovalBean;
import com.renritix.sunboyparents.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitApprovalAdapter extends RecyclerView.Adapter<WaitApprovalAdapter.MyViewHolder> implements View.OnClickListener{


    private Context context;
    /**
     * Stored as the caller's reference, not copied; the adapter writes the expanded flag into
     * these elements, and a null list counts as zero rows.
     */
    private List<WaitApprovalBean.MsgBean> data;

    public WaitApprovalAdapter(Context context, List<WaitApprovalBean.MsgBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.waitapprovalitem,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        WaitApprovalBean.MsgBean bean = data.get(position);
        // Every ".0" in the submit time is removed; for example, "08:15:30.0" is shown as
        // "08:15:30".
        holder.leaveTimeStart.setText(bean.getAdd_time().replace(".0",""));
        holder.leaveTime.setText("共"+bean.getDays()+"天");
        // Concatenating with "" turns a null reason into the text "null" instead of failing.
        holder.leaveReason.setText(""+bean.getReason());

        // "0" sick, "1" personal, "2" other; any other category leaves the icon a recycled holder
        // already had.
        String leaveState = bean.getCategory();
        if(leaveState.equals("0")){
            holder.leaveTypeIcon.setImageResource(R.drawable.leave_sick);
        }else if(leaveState.equals("1")){
            holder.leaveTypeIcon.setImageResource(R.drawable.leave_thing);
        }else if(leaveState.equals("2")){
            holder.leaveTypeIcon.setImageResource(R.drawable.leave_other);
        }

        holder.leaveStartTime.setText(""+bean.getStart_time());
        holder.leaveEndTime.setText(""+bean.getEnd_time());
        holder.leaveReason.setText(""+bean.getReason());
        holder.teacherDealContent.setText("于"+bean.getAdd_time().replace(".0","")+"发起申请");
        // Hidden on every bind, so no recycled row ever shows it.
        holder.gartenerDealContent.setVisibility(View.GONE);

        holder.detailExpandCllospan.setOnClickListener(this);
        // Both clickable views carry the row position and share the adapter as their listener;
        // onClick tells them apart by view id.
        holder.detailExpandCllospan.setTag(position);
        holder.deleteApproval.setOnClickListener(this);
        holder.deleteApproval.setTag(position);

        //设置展开
        if(bean.isExpend()){
            holder.leaveDetailTimeReason.setVisibility(View.VISIBLE);
            holder.linearDealTime.setVisibility(View.VISIBLE);


            holder.detailExpandCllospan.setText("收起详情↑");
        }else{
            holder.leaveDetailTimeReason.setVisibility(View.GONE);
            holder.linearDealTime.setVisibility(View.GONE);

            holder.detailExpandCllospan.setText("展开详情↓");
        }

    }

    @Override
    public int getItemCount() {
        return data!= null ? data.size():0;
    }


    /**
     * Looks every view up by id once per holder, so binding does no further lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout leaveDetailTimeReason;
        TextView leaveTimeStart;
        ImageView leaveTypeIcon;
        TextView leaveTime;
        TextView leaveStartTime;
        TextView leaveEndTime;
        TextView leaveReason;
        TextView teacherDealContent;
        TextView gartenerDealContent;
        LinearLayout linearDealTime;
        TextView detailExpandCllospan;
        RelativeLayout linearLeaveDeal;
        ImageView deleteApproval;
        public MyViewHolder(View itemView) {
            super(itemView);
            leaveDetailTimeReason = (LinearLayout) itemView.findViewById(R.id.leave_detail_time_reason);
            leaveTimeStart = (TextView) itemView.findViewById(R.id.leave_time_start);
            leaveTypeIcon = (ImageView) itemView.findViewById(R.id.leave_type_icon);
            leaveTime = (TextView) itemView.findViewById(R.id.leave_time);
            leaveStartTime = (TextView) itemView.findViewById(R.id.leave_start_time);
            leaveEndTime = (TextView) itemView.findViewById(R.id.leave_end_time);
            leaveReason = (TextView) itemView.findViewById(R.id.leave_reason);
            teacherDealContent = (TextView) itemView.findViewById(R.id.teacher_deal_content);
            gartenerDealContent = (TextView) itemView.findViewById(R.id.gartener_deal_content);
            linearDealTime = (LinearLayout) itemView.findViewById(R.id.linear_deal_time);
            detailExpandCllospan = (TextView) itemView.findViewById(R.id.detail_expend_cllospan);
            linearLeaveDeal = (RelativeLayout) itemView.findViewById(R.id.linear_leave_deal);
            deleteApproval = (ImageView) itemView.findViewById(R.id.delete_approval);
        }
    }

    /**
     * Created on the first delete tap and then reused for every later one.
     */
    private Dialog deleteDialog;
    private Button sure,cancel;


    @Override
    public void onClick(View v) {
        // Both views with this listener carry an Integer tag from onBindViewHolder, so the
        // unboxing cast holds for them.
        int position = (Integer) v.getTag();
        switch (v.getId()){
            case R.id.delete_approval:
                showDeleteDialog(position);
                break;
            case R.id.detail_expend_cllospan:
                // Flipping the flag alone changes nothing on screen; the full notify re-runs
                // onBindViewHolder, which applies the new visibility.
                data.get(position).setExpend(!data.get(position).isExpend());
                WaitApprovalAdapter.this.notifyDataSetChanged();
                break;
        }
    }

    private void showDeleteDialog(final int position){
        // The layout is inflated and the buttons are looked up only on the first call.
        if(deleteDialog == null){
            View deletelogitemview = LayoutInflater.from(context).inflate(R.layout.deletelogitem,null);
            deleteDialog = new Dialog(context,R.style.dialog_normal);
            // A touch outside the dialog does not dismiss it.
            deleteDialog.setCanceledOnTouchOutside(false);
            deleteDialog.setContentView(deletelogitemview);
            sure = (Button) deletelogitemview.findViewById(R.id.confirm);
            cancel = (Button) deletelogitemview.findViewById(R.id.cancel);
        }
        // Consuming every key, Back included, means only the two buttons can close the dialog.
        deleteDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();

            }
        });
        // The button listeners are replaced on every show, so confirm uses the current position;
        // for example, opening the dialog for row 2 and then for row 5 reuses the dialog, but
        // confirm sends row 5's leave id.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is only started here and finishes asynchronously, so the dialog
                // closes before any reply arrives.
                deleteApproval(position);
                deleteDialog.dismiss();
            }
        });

        deleteDialog.show();
        // Window attributes are set after show, widening the dialog to the full width and fitting
        // its height to the content.
        android.view.WindowManager.LayoutParams lp = deleteDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        deleteDialog.getWindow().setAttributes(lp);

    }

    private void deleteApproval(final int position){
        // The leave id is read from the bean at the given position, at confirm time.
        String deleteUrl = "http://manage.kindergarten.example/school/deleteAskForLeave.action?leave_id=" + data.get(position).getLeave_id();

        OkHttpUtils
                .get()
                .url(deleteUrl)
                .build()
                .execute(new StringCallback() {
                    // A network failure shows the failure message and leaves the list as it is.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.ShowToast(context,"删除失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Only a JSON reply whose "result" is "success" counts as deleted; an
                            // unparsable body or a missing "result" key throws JSONException,
                            // which is only printed, so no message is shown.
                            JSONObject jsonObject = new JSONObject(response);
                            if(jsonObject.getString("result").equals("success")){
                                ToastUtil.ShowToast(context,"删除成功");
                                if(listener != null){
                                    // The row is not removed locally; the owner is asked to reload
                                    // with an empty flag and page 0, and nothing happens if no
                                    // listener is set.
                                    listener.OnReFreshListener("",0);
                                }
                            }else{
                                ToastUtil.ShowToast(context,"删除失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //刷新数据
    private OnDataRefreshListener listener;
    public void setOnDataRefreshListener(OnDataRefreshListener listener){
        this.listener = listener;
    }
    /**
     * Implemented by the owner to reload the list; the adapter calls it only after a successful
     * delete.
     */
    public interface OnDataRefreshListener{
        void OnReFreshListener(String flag,int pageNum);
    }

}
