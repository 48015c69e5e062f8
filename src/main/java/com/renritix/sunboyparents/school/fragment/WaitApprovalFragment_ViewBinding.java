/*
 * Binds WaitApprovalFragment's two view fields for ButterKnife. The constructor looks each view up
 * by id and casts it, and unbind clears both fields so the fragment keeps no references to the
 * views.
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

public class WaitApprovalFragment_ViewBinding<T extends WaitApprovalFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WaitApprovalFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // field name appears in that error.
    target.recylcerviewId = Utils.findRequiredViewAsType(source, R.id.recylcerview_id, "field 'recylcerviewId'", PullLoadMoreRecyclerView.class);
    target.waitapprovalemptyviewId = Utils.findRequiredViewAsType(source, R.id.waitapprovalemptyview_id, "field 'waitapprovalemptyviewId'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recylcerviewId = null;
    target.waitapprovalemptyviewId = null;

    this.target = null;
  }
}
