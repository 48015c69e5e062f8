/*
 * Looks up the attendance screen's views in the given root view, stores them in the target
 * activity's fields, and sends clicks on the back and right header views to the target's
 * onClick(View). The constructor must run first. unbind then clears every field and detaches both
 * listeners, and a second unbind call throws.
 */
package com.renritix.sunboyparents.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.codbking.calendar.CalendarDateView;
import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class AttendenceActivity_ViewBinding<T extends AttendenceActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; viewCommenRight below has the same role.
   */
  private View viewCommenBack;

  private View viewCommenRight;

  @UiThread
  public AttendenceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws an IllegalStateException quoting this description
    // when the id is absent from the layout, so a renamed id fails at bind time instead of leaving
    // a null field.
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    viewCommenBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast; a view of another class under this
    // id makes it throw.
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
    target.topDateId = Utils.findRequiredViewAsType(source, R.id.topDate_id, "field 'topDateId'", TextView.class);
    target.calendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'calendarDateView'", CalendarDateView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.attendancecountId = Utils.findRequiredViewAsType(source, R.id.attendancecount_id, "field 'attendancecountId'", TextView.class);
    target.noattendancecountId = Utils.findRequiredViewAsType(source, R.id.noattendancecount_id, "field 'noattendancecountId'", TextView.class);
    target.recycleviewId = Utils.findRequiredViewAsType(source, R.id.recycleview_id, "field 'recycleviewId'", PullLoadMoreRecyclerView.class);
    target.bottomlayoutId = Utils.findRequiredViewAsType(source, R.id.bottomlayout_id, "field 'bottomlayoutId'", LinearLayout.class);
    target.activityAttendence = Utils.findRequiredViewAsType(source, R.id.activity_attendence, "field 'activityAttendence'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.topDateId = null;
    target.calendarDateView = null;
    target.textView3 = null;
    target.attendancecountId = null;
    target.noattendancecountId = null;
    target.recycleviewId = null;
    target.bottomlayoutId = null;
    target.activityAttendence = null;

    // Each listener captures target, so removing it stops these views from keeping a reference to
    // the activity.
    viewCommenBack.setOnClickListener(null);
    viewCommenBack = null;
    viewCommenRight.setOnClickListener(null);
    viewCommenRight = null;

    this.target = null;
  }
}
