/*
 * Wires the fifteen views of a leave-approval row to the matching fields of its view holder. The
 * constructor finds each id in the inflated row and casts it to the declared type. unbind() sets
 * every one of those fields and the stored target back to null. The fields must be filled before
 * the holder is bound to data, since the adapter writes to them directly. Calling unbind() twice
 * throws IllegalStateException because the target is already cleared.
 */
package com.renritix.sunboyparents.school.babayattendance.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class TeacherApprovaledAdapter$CurViewHolder_ViewBinding<T extends TeacherApprovaledAdapter.CurViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherApprovaledAdapter$CurViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not of
    // the given class. The quoted field name appears in that error message.
    target.leaveTitleTime = Utils.findRequiredViewAsType(source, R.id.leave_title_time, "field 'leaveTitleTime'", TextView.class);
    target.leaveTypeIcon = Utils.findRequiredViewAsType(source, R.id.leave_type_icon, "field 'leaveTypeIcon'", ImageView.class);
    target.leaveTime = Utils.findRequiredViewAsType(source, R.id.leave_time, "field 'leaveTime'", TextView.class);
    target.leaveStateIcon = Utils.findRequiredViewAsType(source, R.id.leave_state_icon, "field 'leaveStateIcon'", ImageView.class);
    target.leaveStartTime = Utils.findRequiredViewAsType(source, R.id.leave_start_time, "field 'leaveStartTime'", TextView.class);
    target.leaveEndTime = Utils.findRequiredViewAsType(source, R.id.leave_end_time, "field 'leaveEndTime'", TextView.class);
    target.leaveReason = Utils.findRequiredViewAsType(source, R.id.leave_reason, "field 'leaveReason'", TextView.class);
    target.leaveRefuseReason = Utils.findRequiredViewAsType(source, R.id.leave_refuse_reason, "field 'leaveRefuseReason'", TextView.class);
    target.linearRefuseReason = Utils.findRequiredViewAsType(source, R.id.linear_refuse_reason, "field 'linearRefuseReason'", LinearLayout.class);
    target.teacherDealContent = Utils.findRequiredViewAsType(source, R.id.teacher_deal_content, "field 'teacherDealContent'", TextView.class);
    target.gartenerDealContent = Utils.findRequiredViewAsType(source, R.id.gartener_deal_content, "field 'gartenerDealContent'", TextView.class);
    target.detailExpendCllospan = Utils.findRequiredViewAsType(source, R.id.detail_expend_cllospan, "field 'detailExpendCllospan'", TextView.class);
    target.linearLeaveDeal = Utils.findRequiredViewAsType(source, R.id.linear_leave_deal, "field 'linearLeaveDeal'", RelativeLayout.class);
    target.linearDealStream = Utils.findRequiredViewAsType(source, R.id.linear_deal_stream, "field 'linearDealStream'", LinearLayout.class);
    target.linearDealTime = Utils.findRequiredViewAsType(source, R.id.linear_deal_time, "field 'linearDealTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks an earlier unbind, so a repeated call is rejected before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leaveTitleTime = null;
    target.leaveTypeIcon = null;
    target.leaveTime = null;
    target.leaveStateIcon = null;
    target.leaveStartTime = null;
    target.leaveEndTime = null;
    target.leaveReason = null;
    target.leaveRefuseReason = null;
    target.linearRefuseReason = null;
    target.teacherDealContent = null;
    target.gartenerDealContent = null;
    target.detailExpendCllospan = null;
    target.linearLeaveDeal = null;
    target.linearDealStream = null;
    target.linearDealTime = null;

    // Clearing the target last makes a later unbind call fail the check above instead of nulling
    // the fields again.
    this.target = null;
  }
}
