/*
 * Binds a student row's avatar image and its three text views (name, class, school) onto the row
 * holder's fields, and nulls them again on unbind. unbind may run once; a second call throws.
 */
package com.renritix.sunboyparents.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class StudentChooseAdapter$CurViewHolder_ViewBinding<T extends StudentChooseAdapter.CurViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StudentChooseAdapter$CurViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if the row layout lacks this id or the view is not an ImageView, and
    // names the field in the message.
    target.babyHeadImg = Utils.findRequiredViewAsType(source, R.id.baby_head_img, "field 'babyHeadImg'", ImageView.class);
    target.babyName = Utils.findRequiredViewAsType(source, R.id.baby_name, "field 'babyName'", TextView.class);
    target.babyClass = Utils.findRequiredViewAsType(source, R.id.baby_class, "field 'babyClass'", TextView.class);
    target.babySchool = Utils.findRequiredViewAsType(source, R.id.baby_school, "field 'babySchool'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.babyHeadImg = null;
    target.babyName = null;
    target.babyClass = null;
    target.babySchool = null;

    // Releases the holder so this binding no longer refers to it.
    this.target = null;
  }
}
