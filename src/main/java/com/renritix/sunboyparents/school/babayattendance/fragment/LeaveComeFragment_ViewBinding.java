/*
 * Connects LeaveComeFragment's three annotated fields to views in its layout and routes clicks on
 * the change-date button to the fragment's onClick. The constructor looks up each view by id and
 * fails if a view is missing or has the wrong type. unbind reverses this by nulling the fields and
 * detaching the click listener, and it may run only once.
 */
package com.renritix.sunboyparents.school.babayattendance.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class LeaveComeFragment_ViewBinding<T extends LeaveComeFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the button so unbind can remove its click listener.
   */
  private View view2131755806;

  @UiThread
  public LeaveComeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_date, "field 'btnChangeDate' and method 'onClick'");
    target.btnChangeDate = Utils.castView(view, R.id.btn_change_date, "field 'btnChangeDate'", ImageView.class);
    view2131755806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.babyAttendRecycle = Utils.findRequiredViewAsType(source, R.id.baby_attend_recycle, "field 'babyAttendRecycle'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDate = null;
    target.btnChangeDate = null;
    target.babyAttendRecycle = null;

    view2131755806.setOnClickListener(null);
    view2131755806 = null;

    this.target = null;
  }
}
