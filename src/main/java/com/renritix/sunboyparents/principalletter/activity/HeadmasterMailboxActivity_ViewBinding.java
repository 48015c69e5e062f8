/*
 * Binds the activity's five view fields to the views with the matching ids in a source view, and
 * sets them back to null on unbind. The fields are filled once the constructor returns. unbind
 * also clears target, so a second call throws IllegalStateException.
 */
package com.renritix.sunboyparents.principalletter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class HeadmasterMailboxActivity_ViewBinding<T extends HeadmasterMailboxActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HeadmasterMailboxActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type. The description string names the field in
    // any error.
    target.tvMyChaoGaoXiang = Utils.findRequiredViewAsType(source, R.id.wodechaogaoxiang, "field 'tvMyChaoGaoXiang'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.backbutton, "field 'ivBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mail_recycleview, "field 'recyclerView'", PullLoadMoreRecyclerView.class);
    target.tvWriteMail = Utils.findRequiredViewAsType(source, R.id.writeMail, "field 'tvWriteMail'", TextView.class);
    target.ivNoContent = Utils.findRequiredViewAsType(source, R.id.ivNoContent, "field 'ivNoContent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMyChaoGaoXiang = null;
    target.ivBack = null;
    target.recyclerView = null;
    target.tvWriteMail = null;
    target.ivNoContent = null;

    // Clearing target makes any later unbind call fail at the null check above.
    this.target = null;
  }
}
