/*
 * Fills the four view fields of DynamicActivityAdapter.CurViewHolder from a row layout and clears
 * them again in unbind. Each lookup must find a view of the stated type under its id.
 */
package com.renritix.sunboyparents.schooldynamicbaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class DynamicActivityAdapter$CurViewHolder_ViewBinding<T extends DynamicActivityAdapter.CurViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicActivityAdapter$CurViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error that is raised when a view cannot be found or
    // cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.imgDetail, "field 'imgDetail'", ImageView.class);
    target.linDetail = Utils.findRequiredViewAsType(source, R.id.linDetail, "field 'linDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;
    target.imgDetail = null;
    target.linDetail = null;

    this.target = null;
  }
}
