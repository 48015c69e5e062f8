/*
 * Finds the footer row's two TextViews inside a source view and writes them into the holder's
 * fields, then clears those fields on unbind. A binding serves one target: unbind drops the
 * reference, so a second call throws.
 */
package com.renritix.sunboyparents.parenting.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class ParentingRecyclerAdapter$FootViewHolder_ViewBinding<T extends ParentingRecyclerAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ParentingRecyclerAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or if the view found is not a
    // TextView.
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

    this.target = null;
  }
}
