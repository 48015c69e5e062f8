/*
 * Binds the four text views of one education-notice row onto a CurViewHolder's fields by id and
 * type, and nulls them on unbind.
 */
package com.renritix.sunboyparents.schoolnotice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class NoticeEducationAdapter$CurViewHolder_ViewBinding<T extends NoticeEducationAdapter.CurViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeEducationAdapter$CurViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws with the quoted field name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMain = Utils.findRequiredViewAsType(source, R.id.tvMain, "field 'tvMain'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvMain = null;
    target.tvName = null;
    target.tvTime = null;

    this.target = null;
  }
}
