/*
 * Binds the homework detail activity's header, detail texts, grid and two action buttons to its
 * fields by id, failing with the quoted description if a view is missing or has the wrong type.
 * The back button and both homework buttons each get a debouncing listener that calls the
 * activity's onClick(View) with the tapped view, and that method then branches on the view's id.
 * These three views are also kept here so unbind can detach their listeners. unbind nulls the
 * activity's fields, detaches the listeners and drops the target, and it throws if called twice.
 */
package com.renritix.sunboyparents.homework.kindergarten.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class HomeworkDetailKindActivity_ViewBinding<T extends HomeworkDetailKindActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the two below hold the views that received click listeners, because the
   * activity's own fields are nulled before those listeners are removed.
   */
  private View commenBackView;

  private View tvSubmitHomeworkView;

  private View tvSubmitedHomeworkView;

  @UiThread
  public HomeworkDetailKindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: findRequiredView fetches it untyped, castView
    // checks its type, and that same instance then gets the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    commenBackView = view;
    // The listener passes p0, the clicked view, so the activity's single onClick can tell the
    // three buttons apart by id; the debouncing base drops a tap that comes right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are fetched and type-checked in a single call.
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", RelativeLayout.class);
    target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvHomeworkDetail = Utils.findRequiredViewAsType(source, R.id.rv_homework_detail, "field 'rvHomeworkDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_homework, "field 'tvSubmitHomework' and method 'onClick'");
    target.tvSubmitHomework = Utils.castView(view, R.id.tv_submit_homework, "field 'tvSubmitHomework'", TextView.class);
    tvSubmitHomeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submited_homework, "field 'tvSubmitedHomework' and method 'onClick'");
    target.tvSubmitedHomework = Utils.castView(view, R.id.tv_submited_homework, "field 'tvSubmitedHomework'", TextView.class);
    tvSubmitedHomeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.commentTitleLayout = null;
    target.tvJobTitle = null;
    target.tvTime = null;
    target.tvTeacherName = null;
    target.tvDays = null;
    target.tvContent = null;
    target.rvHomeworkDetail = null;
    target.tvSubmitHomework = null;
    target.tvSubmitedHomework = null;

    // Each listener is an anonymous class holding target, so detaching all three stops the views
    // from keeping the activity reachable after unbind.
    commenBackView.setOnClickListener(null);
    commenBackView = null;

    tvSubmitHomeworkView.setOnClickListener(null);
    tvSubmitHomeworkView = null;

    tvSubmitedHomeworkView.setOnClickListener(null);
    tvSubmitedHomeworkView = null;

    this.target = null;
  }
}
