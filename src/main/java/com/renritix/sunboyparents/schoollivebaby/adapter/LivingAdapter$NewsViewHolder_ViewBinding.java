/*
 * Binds a NewsViewHolder's four views: two text views, an image and a linear layout. Each id is
 * looked up in the item view and cast to its field's type, and a missing or mistyped view makes
 * construction fail. unbind nulls all four fields and the stored holder, and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.renritix.sunboyparents.schoollivebaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class LivingAdapter$NewsViewHolder_ViewBinding<T extends LivingAdapter.NewsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LivingAdapter$NewsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgNewsHot = Utils.findRequiredViewAsType(source, R.id.img_news_hot, "field 'imgNewsHot'", ImageView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.linNews = Utils.findRequiredViewAsType(source, R.id.lin_news, "field 'linNews'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgNewsHot = null;
    target.tvTop = null;
    target.linNews = null;
  }
}
