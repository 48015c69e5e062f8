/*
 * Binds a SchoolLivingOnceAdapter row holder's title text, thumbnail image and tappable layout to
 * views found by id in the item view, and sets them back to null in unbind. A view that is absent
 * or of another class makes construction throw. A second unbind throws because target is null.
 */
package com.renritix.sunboyparents.schoollive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class SchoolLivingOnceAdapter$CurViewHolder_ViewBinding<T extends SchoolLivingOnceAdapter.CurViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SchoolLivingOnceAdapter$CurViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each quoted field name ends up in the exception message if its lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgShipin = Utils.findRequiredViewAsType(source, R.id.imgShipin, "field 'imgShipin'", ImageView.class);
    target.linLiving = Utils.findRequiredViewAsType(source, R.id.linLiving, "field 'linLiving'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgShipin = null;
    target.linLiving = null;

    this.target = null;
  }
}
