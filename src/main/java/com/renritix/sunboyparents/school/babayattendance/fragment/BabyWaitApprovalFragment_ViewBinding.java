/*
 * Connects BabyWaitApprovalFragment to its layout in the form ButterKnife uses. The constructor
 * finds both views by id and assigns them to the fragment, and unbind nulls them again.
 */
package com.renritix.sunboyparents.school.babayattendance.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class BabyWaitApprovalFragment_ViewBinding<T extends BabyWaitApprovalFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BabyWaitApprovalFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type.
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", PullLoadMoreRecyclerView.class);
    target.noApprovalView = Utils.findRequiredViewAsType(source, R.id.no_approval_view, "field 'noApprovalView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyview = null;
    target.noApprovalView = null;

    this.target = null;
  }
}
