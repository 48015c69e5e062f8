/*
 * Fills the four views of one album row onto a CurViewHolder when the holder is created. Every
 * view is required. unbind nulls the fields, and calling it a second time throws.
 */
package com.renritix.sunboyparents.schoolphoto.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.util.NoScrollGridView;

public class SchoolPhotoAdapter$CurViewHolder_ViewBinding<T extends SchoolPhotoAdapter.CurViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SchoolPhotoAdapter$CurViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item layout, with a message naming the
    // field it was meant for.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvTitle = null;
    target.gridview = null;
    target.tvDate = null;
    this.target = null;
  }
}
