/*
 * Finds the resource row's six tile layouts and their LinearLayout container inside a source view
 * and stores them in a ResourceViewHolder. The holder then puts one shared click listener on all
 * seven, and the adapter sizes the container through its layout params. unbind nulls the seven
 * fields and drops the target, and another unbind after that throws.
 */
package com.renritix.sunboyparents.parenting.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class ParentingRecyclerAdapter$ResourceViewHolder_ViewBinding<T extends ParentingRecyclerAdapter.ResourceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ParentingRecyclerAdapter$ResourceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The six tiles are looked up as FrameLayout, so the layout must declare each id on a
    // FrameLayout or a subclass, or the lookup throws.
    target.layoutParentingFumuxuetang = Utils.findRequiredViewAsType(source, R.id.layout_parenting_fumuxuetang, "field 'layoutParentingFumuxuetang'", FrameLayout.class);
    target.layoutParentingHuibengushi = Utils.findRequiredViewAsType(source, R.id.layout_parenting_huibengushi, "field 'layoutParentingHuibengushi'", FrameLayout.class);
    target.layoutParentingYoushenggushi = Utils.findRequiredViewAsType(source, R.id.layout_parenting_youshenggushi, "field 'layoutParentingYoushenggushi'", FrameLayout.class);
    target.layoutParentingErtonggeyao = Utils.findRequiredViewAsType(source, R.id.layout_parenting_ertonggeyao, "field 'layoutParentingErtonggeyao'", FrameLayout.class);
    target.layoutParentingShipinziyuan = Utils.findRequiredViewAsType(source, R.id.layout_parenting_shipinziyuan, "field 'layoutParentingShipinziyuan'", FrameLayout.class);
    target.layoutParentingYuermeishi = Utils.findRequiredViewAsType(source, R.id.layout_parenting_yuermeishi, "field 'layoutParentingYuermeishi'", FrameLayout.class);
    // Unlike the tiles, this one is bound as LinearLayout. The adapter later sets this view's
    // height from resourceHeight.
    target.layoutParentingResource = Utils.findRequiredViewAsType(source, R.id.layout_parenting_resource, "field 'layoutParentingResource'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutParentingFumuxuetang = null;
    target.layoutParentingHuibengushi = null;
    target.layoutParentingYoushenggushi = null;
    target.layoutParentingErtonggeyao = null;
    target.layoutParentingShipinziyuan = null;
    target.layoutParentingYuermeishi = null;
    target.layoutParentingResource = null;

    // Once the target is gone, this binding keeps no reference to the row's views.
    this.target = null;
  }
}
