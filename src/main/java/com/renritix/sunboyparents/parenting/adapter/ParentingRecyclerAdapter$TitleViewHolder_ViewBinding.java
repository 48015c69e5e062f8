/*
 * Finds the title row's two tab labels and two underline images inside a source view and stores
 * them in a TitleViewHolder. There the labels get the adapter's tab click listener, and showTab
 * recolours all four views. unbind clears the four fields and the target, and throws if it is
 * called again.
 */
package com.renritix.sunboyparents.parenting.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class ParentingRecyclerAdapter$TitleViewHolder_ViewBinding<T extends ParentingRecyclerAdapter.TitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ParentingRecyclerAdapter$TitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Binding must finish before the holder's constructor attaches the click listener to these
    // labels, because that call reads these fields.
    target.tvYuertwoTab1 = Utils.findRequiredViewAsType(source, R.id.tv_yuertwo_tab1, "field 'tvYuertwoTab1'", TextView.class);
    target.ivYuerTablineone = Utils.findRequiredViewAsType(source, R.id.iv_yuer_tablineone, "field 'ivYuerTablineone'", ImageView.class);
    target.tvYuertwoTab2 = Utils.findRequiredViewAsType(source, R.id.tv_yuertwo_tab2, "field 'tvYuertwoTab2'", TextView.class);
    target.ivYuerTablinetwo = Utils.findRequiredViewAsType(source, R.id.iv_yuer_tablinetwo, "field 'ivYuerTablinetwo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvYuertwoTab1 = null;
    target.ivYuerTablineone = null;
    target.tvYuertwoTab2 = null;
    target.ivYuerTablinetwo = null;

    this.target = null;
  }
}
