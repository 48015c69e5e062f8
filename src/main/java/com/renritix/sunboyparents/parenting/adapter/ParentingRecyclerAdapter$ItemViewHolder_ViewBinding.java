/*
 * Finds the six views of a news row inside a source view and writes them into the matching fields
 * of an ItemViewHolder, so the adapter's bind step can fill them by field name. unbind sets each
 * of those fields back to null and forgets the target; it may run only once per binding.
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

public class ParentingRecyclerAdapter$ItemViewHolder_ViewBinding<T extends ParentingRecyclerAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ParentingRecyclerAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order. The first id that is missing or has the wrong widget type
    // throws, and the fields after it stay unset.
    target.ivParentingfragitemContent = Utils.findRequiredViewAsType(source, R.id.iv_parentingfragitem_content, "field 'ivParentingfragitemContent'", ImageView.class);
    target.tvParentingfragitemTitle = Utils.findRequiredViewAsType(source, R.id.tv_parentingfragitem_title, "field 'tvParentingfragitemTitle'", TextView.class);
    target.tvParentingfragitemTime = Utils.findRequiredViewAsType(source, R.id.tv_parentingfragitem_time, "field 'tvParentingfragitemTime'", TextView.class);
    target.tvParentingfragitemClassname = Utils.findRequiredViewAsType(source, R.id.tv_parentingfragitem_classname, "field 'tvParentingfragitemClassname'", TextView.class);
    target.tvParentingfragitemCount = Utils.findRequiredViewAsType(source, R.id.tv_parentingfragitem_count, "field 'tvParentingfragitemCount'", TextView.class);
    target.ivParentingfragitemHot = Utils.findRequiredViewAsType(source, R.id.iv_parentingfragitem_hot, "field 'ivParentingfragitemHot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivParentingfragitemContent = null;
    target.tvParentingfragitemTitle = null;
    target.tvParentingfragitemTime = null;
    target.tvParentingfragitemClassname = null;
    target.tvParentingfragitemCount = null;
    target.ivParentingfragitemHot = null;

    // The target is cleared last so the null check above rejects a repeated unbind.
    this.target = null;
  }
}
