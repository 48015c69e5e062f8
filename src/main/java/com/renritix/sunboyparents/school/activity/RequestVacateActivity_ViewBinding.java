/*
 * Binds the leave-request form's layout to RequestVacateActivity's fields and routes clicks on
 * seven views to the single onClick(View), which tells them apart by id. The seven views are back,
 * submit, both time rows and the three category radio buttons. Each clickable view is also kept in
 * a private field so unbind can detach its listener. The constructor must run before unbind, and
 * unbind may run only once.
 */
package com.renritix.sunboyparents.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class RequestVacateActivity_ViewBinding<T extends RequestVacateActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; after that, any further unbind call throws.
   */
  protected T target;

  /**
   * This and the six fields below exist only for unbind. Each holds the same object as the
   * matching target field but is cleared separately.
   */
  private View viewCommenBack;

  private View viewCommenRight;

  private View viewLeaveStartTime;

  private View viewLeaveEndTime;

  private View viewSickLeave;

  private View viewThingLeave;

  private View viewOtherLeave;

  @UiThread
  public RequestVacateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    viewCommenBack = view;
    // Every listener here passes the clicked view through unchanged, so onClick's switch sees its
    // real id. The debouncing base class drops a click that follows another before that one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commen_right, "field 'commenRight' and method 'onClick'");
    target.commenRight = Utils.castView(view, R.id.commen_right, "field 'commenRight'", TextView.class);
    viewCommenRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two time text views get no listeners; only their enclosing rows, leaveStartTime and
    // leaveEndTime, do.
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leave_start_time, "field 'leaveStartTime' and method 'onClick'");
    target.leaveStartTime = Utils.castView(view, R.id.leave_start_time, "field 'leaveStartTime'", LinearLayout.class);
    viewLeaveStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leave_end_time, "field 'leaveEndTime' and method 'onClick'");
    target.leaveEndTime = Utils.castView(view, R.id.leave_end_time, "field 'leaveEndTime'", LinearLayout.class);
    viewLeaveEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.leaveReason = Utils.findRequiredViewAsType(source, R.id.leave_reason, "field 'leaveReason'", EditText.class);
    // Each radio button gets its own click listener, which is the only way onClick learns the
    // chosen category.
    view = Utils.findRequiredView(source, R.id.sick_leave, "field 'sickLeave' and method 'onClick'");
    target.sickLeave = Utils.castView(view, R.id.sick_leave, "field 'sickLeave'", RadioButton.class);
    viewSickLeave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.thing_leave, "field 'thingLeave' and method 'onClick'");
    target.thingLeave = Utils.castView(view, R.id.thing_leave, "field 'thingLeave'", RadioButton.class);
    viewThingLeave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_leave, "field 'otherLeave' and method 'onClick'");
    target.otherLeave = Utils.castView(view, R.id.other_leave, "field 'otherLeave'", RadioButton.class);
    viewOtherLeave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The radio group itself is bound without a listener.
    target.leaveCatagoryRg = Utils.findRequiredViewAsType(source, R.id.leave_catagory_rg, "field 'leaveCatagoryRg'", RadioGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared first so the activity no longer holds any of these views.
    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.startTimeTv = null;
    target.leaveStartTime = null;
    target.endTimeTv = null;
    target.leaveEndTime = null;
    target.leaveReason = null;
    target.sickLeave = null;
    target.thingLeave = null;
    target.otherLeave = null;
    target.leaveCatagoryRg = null;

    // Each listener captures target, so it is removed before the kept view reference is dropped.
    viewCommenBack.setOnClickListener(null);
    viewCommenBack = null;
    viewCommenRight.setOnClickListener(null);
    viewCommenRight = null;
    viewLeaveStartTime.setOnClickListener(null);
    viewLeaveStartTime = null;
    viewLeaveEndTime.setOnClickListener(null);
    viewLeaveEndTime = null;
    viewSickLeave.setOnClickListener(null);
    viewSickLeave = null;
    viewThingLeave.setOnClickListener(null);
    viewThingLeave = null;
    viewOtherLeave.setOnClickListener(null);
    viewOtherLeave = null;

    this.target = null;
  }
}
