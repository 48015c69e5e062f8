/*
 * Assigns VacateActivity's annotated view fields from a source view and forwards clicks on four of
 * those views to the activity's onClick. The constructor looks up each id with findRequiredView or
 * findRequiredViewAsType, which throw when a view is missing or of the wrong type. It also keeps
 * the four clickable views in its own fields, so unbind can detach their listeners after the
 * activity's fields are cleared. unbind nulls the activity fields, removes the listeners and drops
 * the target, and a second call throws IllegalStateException.
 */
package com.renritix.sunboyparents.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class VacateActivity_ViewBinding<T extends VacateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from target.commenBack because unbind nulls the target fields before removing
   * the listeners.
   */
  private View commenBackView;

  private View waitapprovalView;

  private View approvaledView;

  private View wantleaveView;

  @UiThread
  public VacateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    commenBackView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before passing the view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title only needs a reference; it has no click handler.
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.waitapproval_id, "field 'waitapprovalId' and method 'onClick'");
    target.waitapprovalId = Utils.castView(view, R.id.waitapproval_id, "field 'waitapprovalId'", TextView.class);
    waitapprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.approvaled_id, "field 'approvaledId' and method 'onClick'");
    target.approvaledId = Utils.castView(view, R.id.approvaled_id, "field 'approvaledId'", TextView.class);
    approvaledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.waitapprovallineId = Utils.findRequiredViewAsType(source, R.id.waitapprovalline_id, "field 'waitapprovallineId'", TextView.class);
    target.approvaledlineId = Utils.findRequiredViewAsType(source, R.id.approvaledline_id, "field 'approvaledlineId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wantleave_id, "field 'wantleaveId' and method 'onClick'");
    target.wantleaveId = Utils.castView(view, R.id.wantleave_id, "field 'wantleaveId'", TextView.class);
    wantleaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpagerId = Utils.findRequiredViewAsType(source, R.id.viewpager_id, "field 'viewpagerId'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.waitapprovalId = null;
    target.approvaledId = null;
    target.waitapprovallineId = null;
    target.approvaledlineId = null;
    target.wantleaveId = null;
    target.viewpagerId = null;

    // Removing each anonymous listener drops its captured reference to the activity.
    commenBackView.setOnClickListener(null);
    commenBackView = null;
    waitapprovalView.setOnClickListener(null);
    waitapprovalView = null;
    approvaledView.setOnClickListener(null);
    approvaledView = null;
    wantleaveView.setOnClickListener(null);
    wantleaveView = null;

    this.target = null;
  }
}
