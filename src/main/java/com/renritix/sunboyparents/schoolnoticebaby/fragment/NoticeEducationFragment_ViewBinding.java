/*
 * Assigns a school-notice fragment's list view and background layout from the views with matching
 * ids under source, and clears them on unbind. Each lookup fails if its id is absent or holds
 * another view type. Nulling target last makes a second unbind throw.
 */
package com.renritix.sunboyparents.schoolnoticebaby.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class NoticeEducationFragment_ViewBinding<T extends NoticeEducationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeEducationFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.collectedRecycleview = Utils.findRequiredViewAsType(source, R.id.collected_recycleview, "field 'collectedRecycleview'", PullLoadMoreRecyclerView.class);
    target.linBackground = Utils.findRequiredViewAsType(source, R.id.linBackground, "field 'linBackground'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be released only once; a repeat call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collectedRecycleview = null;
    target.linBackground = null;

    this.target = null;
  }
}
