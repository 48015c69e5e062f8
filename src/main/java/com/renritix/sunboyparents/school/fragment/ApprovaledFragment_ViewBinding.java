/*
 * Binds ApprovaledFragment's two view fields for ButterKnife. The constructor looks each view up
 * by id and casts it, and unbind clears both fields so the fragment keeps no references to them.
 */
package com.renritix.sunboyparents.school.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class ApprovaledFragment_ViewBinding<T extends ApprovaledFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ApprovaledFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // field name appears in that error.
    target.recycleviewId = Utils.findRequiredViewAsType(source, R.id.recycleview_id, "field 'recycleviewId'", PullLoadMoreRecyclerView.class);
    target.approvaledemptyviewId = Utils.findRequiredViewAsType(source, R.id.approvaledemptyview_id, "field 'approvaledemptyviewId'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycleviewId = null;
    target.approvaledemptyviewId = null;

    this.target = null;
  }
}
