/*
 * Connects the fragment's pull-to-refresh list and empty-state image to views found by id in its
 * root view. unbind clears both fields and drops the target.
 */
package com.renritix.sunboyparents.schoolnotice_baby.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class SchoolNoticeBabyFragment_ViewBinding<T extends SchoolNoticeBabyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SchoolNoticeBabyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if the id is missing or the view has
    // the wrong type.
    target.mRecyclerviewId = Utils.findRequiredViewAsType(source, R.id.recyclerview_id, "field 'mRecyclerviewId'", PullLoadMoreRecyclerView.class);
    target.mEmptyId = Utils.findRequiredViewAsType(source, R.id.empty_id, "field 'mEmptyId'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerviewId = null;
    target.mEmptyId = null;

    this.target = null;
  }
}
