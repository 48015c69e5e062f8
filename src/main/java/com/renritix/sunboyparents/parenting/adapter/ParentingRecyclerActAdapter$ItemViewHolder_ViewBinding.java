/*
 * Binds the five views of one parenting list row onto an ItemViewHolder and clears them on unbind:
 * image, title, time, count and hot badge. Each lookup throws if the id is absent from the row
 * layout or the view has another type. unbind may run only once; the null check on target makes a
 * second call throw instead of silently passing.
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

public class ParentingRecyclerActAdapter$ItemViewHolder_ViewBinding<T extends ParentingRecyclerActAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ParentingRecyclerActAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A row layout that lacks any one of these ids fails here when its holder is created.
    target.ivParentingactitemImage = Utils.findRequiredViewAsType(source, R.id.iv_parentingactitem_image, "field 'ivParentingactitemImage'", ImageView.class);
    target.tvParentingactitemTitle = Utils.findRequiredViewAsType(source, R.id.tv_parentingactitem_title, "field 'tvParentingactitemTitle'", TextView.class);
    target.tvParentingactitemTime = Utils.findRequiredViewAsType(source, R.id.tv_parentingactitem_time, "field 'tvParentingactitemTime'", TextView.class);
    target.tvParentingactitemCount = Utils.findRequiredViewAsType(source, R.id.tv_parentingactitem_count, "field 'tvParentingactitemCount'", TextView.class);
    target.ivParentingactitemHot = Utils.findRequiredViewAsType(source, R.id.iv_parentingactitem_hot, "field 'ivParentingactitemHot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivParentingactitemImage = null;
    target.tvParentingactitemTitle = null;
    target.tvParentingactitemTime = null;
    target.tvParentingactitemCount = null;
    target.ivParentingactitemHot = null;

    // Cleared after the fields so the guard above catches any repeated unbind.
    this.target = null;
  }
}
