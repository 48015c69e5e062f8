/*
 * Connects HomeworkDetailPriActivity to its layout through ButterKnife. The constructor looks up
 * each required view in source, casts it to the field's type and stores it on the target, and it
 * wires the back and submit views to the activity's onClick(View). unbind reverses this: it nulls
 * every bound field, removes both click listeners and drops the target, so a second unbind throws.
 * The two View fields hold the clickable views only so that their listeners can be removed later.
 */
package com.renritix.sunboyparents.homework.primary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.util.NoScrollGridView;

public class HomeworkDetailPriActivity_ViewBinding<T extends HomeworkDetailPriActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back view so unbind can clear its click listener.
   */
  private View view2131755299;

  /**
   * Holds the submit view so unbind can clear its click listener.
   */
  private View view2131755412;

  @UiThread
  public HomeworkDetailPriActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not an
    // ImageView. The description names both the field and onClick, so either failure points at the
    // member that needs the view.
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    view2131755299 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handed on, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", RelativeLayout.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gvImages'", NoScrollGridView.class);
    target.tvWorkcount = Utils.findRequiredViewAsType(source, R.id.tv_workcount, "field 'tvWorkcount'", TextView.class);
    target.tvWorkNocount = Utils.findRequiredViewAsType(source, R.id.tv_work_nocount, "field 'tvWorkNocount'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131755412 = view;
    // Both buttons route to the same onClick(View), which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvHomeworkDetail = Utils.findRequiredViewAsType(source, R.id.rv_homework_detail, "field 'rvHomeworkDetail'", RecyclerView.class);
    target.swipeHomeworkDetail = Utils.findRequiredViewAsType(source, R.id.swipe_homework_detail, "field 'swipeHomeworkDetail'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.commentTitleLayout = null;
    target.tvFinishTime = null;
    target.tvContent = null;
    target.gvImages = null;
    target.tvWorkcount = null;
    target.tvWorkNocount = null;
    target.tvTeacherName = null;
    target.tvSubmit = null;
    target.rvHomeworkDetail = null;
    target.swipeHomeworkDetail = null;

    // Removing the listeners releases the anonymous classes, which keep a reference to the
    // activity through target.
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755412.setOnClickListener(null);
    view2131755412 = null;

    this.target = null;
  }
}
