/*
 * Fills an Item1ViewHolder's text view and NoScrollGridView fields by looking up their ids in the
 * given item view, failing if either view is missing or of another type. unbind clears those
 * fields again and may run only once per binding.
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

public class LivingAdapter$Item1ViewHolder_ViewBinding<T extends LivingAdapter.Item1ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LivingAdapter$Item1ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared before the fields, so a second unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.gridview = null;
  }
}
