/*
 * Fills the eight view fields of the video-resource activity from its view hierarchy and clears
 * them again on unbind. It attaches no listeners, because the activity wires its own clicks in
 * setListener, so unbind only has fields to null. Each lookup throws when the id is absent or the
 * view has another type, so the layout must contain all eight ids.
 */
package com.renritix.sunboyparents.parenting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class VadioResourceActivity_ViewBinding<T extends VadioResourceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VadioResourceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing id stops the constructor with an
    // exception.
    target.commenBack = Utils.findRequiredViewAsType(source, R.id.commen_back, "field 'commenBack'", ImageView.class);
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
    target.layoutVadioresourceBabysong = Utils.findRequiredViewAsType(source, R.id.layout_vadioresource_babysong, "field 'layoutVadioresourceBabysong'", LinearLayout.class);
    target.layoutVadioresourceBabystory = Utils.findRequiredViewAsType(source, R.id.layout_vadioresource_babystory, "field 'layoutVadioresourceBabystory'", LinearLayout.class);
    target.layoutVadioresourceBabyanimation = Utils.findRequiredViewAsType(source, R.id.layout_vadioresource_babyanimation, "field 'layoutVadioresourceBabyanimation'", LinearLayout.class);
    target.layoutVadioresourceBabyeducation = Utils.findRequiredViewAsType(source, R.id.layout_vadioresource_babyeducation, "field 'layoutVadioresourceBabyeducation'", LinearLayout.class);
    target.layoutVadioresourceBabyidiom = Utils.findRequiredViewAsType(source, R.id.layout_vadioresource_babyidiom, "field 'layoutVadioresourceBabyidiom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.layoutVadioresourceBabysong = null;
    target.layoutVadioresourceBabystory = null;
    target.layoutVadioresourceBabyanimation = null;
    target.layoutVadioresourceBabyeducation = null;
    target.layoutVadioresourceBabyidiom = null;

    // Clearing target last marks this binding as spent; the null check above relies on it.
    this.target = null;
  }
}
