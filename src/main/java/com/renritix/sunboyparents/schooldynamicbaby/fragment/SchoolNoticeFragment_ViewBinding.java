/*
 * Binds the fragment's collected_recycleview view to its collectedRecycleview field and clears
 * that field again on unbind.
 */
package com.renritix.sunboyparents.schooldynamicbaby.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class SchoolNoticeFragment_ViewBinding<T extends SchoolNoticeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SchoolNoticeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Finds collected_recycleview in source and casts it; the description string names the field
    // in the error raised if the view is absent or of another type.
    target.collectedRecycleview = Utils.findRequiredViewAsType(source, R.id.collected_recycleview, "field 'collectedRecycleview'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a repeated call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.collectedRecycleview = null;

    this.target = null;
  }
}
