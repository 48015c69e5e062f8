/*
 * Looks up an Item2ViewHolder's text view and image view by id in the item view and stores them in
 * the holder's fields, failing if either is missing or of another type. unbind drops those
 * references and throws if it is called a second time.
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

public class LivingAdapter$Item2ViewHolder_ViewBinding<T extends LivingAdapter.Item2ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LivingAdapter$Item2ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.textView1 = null;
    target.imageView1 = null;
  }
}
