/*
 * Connects SchoolMovementActivity's annotated fields to views found in the given source view and
 * routes back-button clicks to target.onClick. unbind reverses this by nulling the fields,
 * removing the listener and dropping the target, so a second unbind throws IllegalStateException.
 */
package com.renritix.sunboyparents.schoolmovement.activity;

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

public class SchoolMovementActivity_ViewBinding<T extends SchoolMovementActivity> implements Unbinder {
  protected T target;

  private View commenBackView;

  @UiThread
  public SchoolMovementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the layout lacks this id, so a
    // missing view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'mCommenBack' and method 'onClick'");
    target.mCommenBack = Utils.castView(view, R.id.commen_back, "field 'mCommenBack'", ImageView.class);
    commenBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which keeps a double
    // tap from invoking onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mCommenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'mCommenTitle'", TextView.class);
    target.mRecyclerviewId = Utils.findRequiredViewAsType(source, R.id.recyclerview_id, "field 'mRecyclerviewId'", PullLoadMoreRecyclerView.class);
    target.mEmptyId = Utils.findRequiredViewAsType(source, R.id.empty_id, "field 'mEmptyId'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommenBack = null;
    target.mCommenTitle = null;
    target.mRecyclerviewId = null;
    target.mEmptyId = null;

    // The view reference is kept only so its listener can be removed here.
    commenBackView.setOnClickListener(null);
    commenBackView = null;

    this.target = null;
  }
}
