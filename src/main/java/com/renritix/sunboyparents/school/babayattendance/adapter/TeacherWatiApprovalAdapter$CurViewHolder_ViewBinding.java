/*
 * Binds the thirteen view fields of a leave-request row holder to the views in its inflated row,
 * and clears them again on unbind. The constructor looks up each view by id under the given root
 * and assigns it to the matching holder field. unbind nulls every field and then drops the target,
 * so a second call fails.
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

public class TeacherWatiApprovalAdapter$CurViewHolder_ViewBinding<T extends TeacherWatiApprovalAdapter.CurViewHolder> implements Unbinder {
  /**
   * Holder whose fields get filled; set in the constructor and nulled by unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public TeacherWatiApprovalAdapter$CurViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist under source and to be of the given class. The quoted
    // field name goes into the error if the row layout lacks the id or holds another view type
    // there.
    target.leaveDetailTimeReason = Utils.findRequiredViewAsType(source, R.id.leave_detail_time_reason, "field 'leaveDetailTimeReason'", LinearLayout.class);
    target.leaveTimeStart = Utils.findRequiredViewAsType(source, R.id.leave_time_start, "field 'leaveTimeStart'", TextView.class);
    target.leaveTypeIcon = Utils.findRequiredViewAsType(source, R.id.leave_type_icon, "field 'leaveTypeIcon'", ImageView.class);
    target.leaveTime = Utils.findRequiredViewAsType(source, R.id.leave_time, "field 'leaveTime'", TextView.class);
    target.leaveStartTime = Utils.findRequiredViewAsType(source, R.id.leave_start_time, "field 'leaveStartTime'", TextView.class);
    target.leaveEndTime = Utils.findRequiredViewAsType(source, R.id.leave_end_time, "field 'leaveEndTime'", TextView.class);
    target.leaveReason = Utils.findRequiredViewAsType(source, R.id.leave_reason, "field 'leaveReason'", TextView.class);
    target.teacherDealContent = Utils.findRequiredViewAsType(source, R.id.teacher_deal_content, "field 'teacherDealContent'", TextView.class);
    target.gartenerDealContent = Utils.findRequiredViewAsType(source, R.id.gartener_deal_content, "field 'gartenerDealContent'", TextView.class);
    target.linearDealTime = Utils.findRequiredViewAsType(source, R.id.linear_deal_time, "field 'linearDealTime'", LinearLayout.class);
    target.detailExpendCllospan = Utils.findRequiredViewAsType(source, R.id.detail_expend_cllospan, "field 'detailExpendCllospan'", TextView.class);
    target.linearLeaveDeal = Utils.findRequiredViewAsType(source, R.id.linear_leave_deal, "field 'linearLeaveDeal'", RelativeLayout.class);
    target.deleteApproval = Utils.findRequiredViewAsType(source, R.id.delete_approval, "field 'deleteApproval'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leaveDetailTimeReason = null;
    target.leaveTimeStart = null;
    target.leaveTypeIcon = null;
    target.leaveTime = null;
    target.leaveStartTime = null;
    target.leaveEndTime = null;
    target.leaveReason = null;
    target.teacherDealContent = null;
    target.gartenerDealContent = null;
    target.linearDealTime = null;
    target.detailExpendCllospan = null;
    target.linearLeaveDeal = null;
    target.deleteApproval = null;

    // Cleared only after the fields, so the null check above trips on a later call and not this
    // one.
    this.target = null;
  }
}
