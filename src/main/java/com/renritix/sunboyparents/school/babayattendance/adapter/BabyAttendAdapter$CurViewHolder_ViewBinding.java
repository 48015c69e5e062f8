/*
 * Looks up the attendance row's time label and photo in an inflated row view and stores them in
 * the holder's fields. unbind() clears those fields and the stored target so the views can be
 * released.
 */
package com.renritix.sunboyparents.school.babayattendance.adapter;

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

    // findRequiredViewAsType throws, naming the quoted field, if the row has no view with this id
    // or the view is not of the given class.
    target.attendTime = Utils.findRequiredViewAsType(source, R.id.attend_time, "field 'attendTime'", TextView.class);
    target.attendImg = Utils.findRequiredViewAsType(source, R.id.attend_img, "field 'attendImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.attendTime = null;
    target.attendImg = null;

    this.target = null;
  }
}
