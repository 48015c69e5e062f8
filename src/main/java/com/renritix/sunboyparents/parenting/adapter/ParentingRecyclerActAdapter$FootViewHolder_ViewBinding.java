/*
 * Binds the two text views of the list's load-more footer onto a FootViewHolder and nulls them on
 * unbind. The constructor throws when either id is missing or is not a TextView. unbind throws if
 * it is called after the bindings have already been cleared.
 */
package com.renritix.sunboyparents.parenting.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class ParentingRecyclerActAdapter$FootViewHolder_ViewBinding<T extends ParentingRecyclerActAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ParentingRecyclerActAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvOnloadmoreFoot = Utils.findRequiredViewAsType(source, R.id.tv_onloadmore_foot, "field 'tvOnloadmoreFoot'", TextView.class);
    target.tvWhillloadmoreFoot = Utils.findRequiredViewAsType(source, R.id.tv_whillloadmore_foot, "field 'tvWhillloadmoreFoot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOnloadmoreFoot = null;
    target.tvWhillloadmoreFoot = null;

    // Setting target to null last makes the check above reject any later unbind.
    this.target = null;
  }
}
