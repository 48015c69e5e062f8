/*
 * Binds the two child views of an Item1ViewHolder: the constructor finds textView1 and gridview in
 * the row by id and stores them on the holder, and unbind sets both fields back to null.
 */
package com.renritix.sunboyparents.schoollivebaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.util.NoScrollGridView;

public class LivingOnceBabyAdapter$Item1ViewHolder_ViewBinding<T extends LivingOnceBabyAdapter.Item1ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LivingOnceBabyAdapter$Item1ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, so the row
    // layout must contain both ids with these types.
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.gridview = null;
  }
}
