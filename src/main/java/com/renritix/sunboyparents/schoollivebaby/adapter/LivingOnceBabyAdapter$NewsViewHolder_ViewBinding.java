/*
 * Wires a NewsViewHolder to four views of its row by resource id and checked type: the title text,
 * the hot image, the top text and the news layout. unbind detaches them again, so the holder keeps
 * no view references afterwards.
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

public class LivingOnceBabyAdapter$NewsViewHolder_ViewBinding<T extends LivingOnceBabyAdapter.NewsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LivingOnceBabyAdapter$NewsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or has a
    // different view class, so all four views must exist in the inflated layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgNewsHot = Utils.findRequiredViewAsType(source, R.id.img_news_hot, "field 'imgNewsHot'", ImageView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.linNews = Utils.findRequiredViewAsType(source, R.id.lin_news, "field 'linNews'", LinearLayout.class);
  }

  @CallSuper
  @Override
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
