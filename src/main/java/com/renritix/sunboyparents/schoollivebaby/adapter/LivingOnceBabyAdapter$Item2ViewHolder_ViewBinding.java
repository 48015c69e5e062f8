/*
 * Fills the textView1 and imageView1 fields of an Item2ViewHolder from its row view and later
 * nulls them; each binding can be unbound once, and a second unbind throws because target is
 * already null.
 */
package com.renritix.sunboyparents.schoollivebaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class LivingOnceBabyAdapter$Item2ViewHolder_ViewBinding<T extends LivingOnceBabyAdapter.Item2ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LivingOnceBabyAdapter$Item2ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above instead of
    // touching the holder again.
    this.target = null;

    target.textView1 = null;
    target.imageView1 = null;
  }
}
