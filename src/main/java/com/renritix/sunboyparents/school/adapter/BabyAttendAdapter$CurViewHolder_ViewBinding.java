/*
 * Assigns attendTime and attendImg of a BabyAttendAdapter.CurViewHolder from its row view,
 * throwing if either id is missing or of the wrong type, and nulls both in unbind. attendType is
 * not handled here; the holder looks it up itself.
 */
package com.renritix.sunboyparents.school.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class BabyAttendAdapter$CurViewHolder_ViewBinding<T extends BabyAttendAdapter.CurViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BabyAttendAdapter$CurViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.attendTime = Utils.findRequiredViewAsType(source, R.id.attend_time, "field 'attendTime'", TextView.class);
    target.attendImg = Utils.findRequiredViewAsType(source, R.id.attend_img, "field 'attendImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.attendTime = null;
    target.attendImg = null;

    this.target = null;
  }
}
