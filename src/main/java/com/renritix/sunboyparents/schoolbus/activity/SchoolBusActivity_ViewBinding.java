/*
 * View binding for SchoolBusActivity: the constructor looks up five views by id under source and
 * assigns them, cast to their field types, to the activity's public fields. unbind clears the same
 * fields; because it nulls target, a second call throws IllegalStateException.
 */
package com.renritix.sunboyparents.schoolbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.jinanyouer.com.R;

public class SchoolBusActivity_ViewBinding<T extends SchoolBusActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SchoolBusActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups fail when the id is absent, naming the field from the description string.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.commen_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'tvTitle'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    // grayBg is a plain View, so no cast is needed.
    target.grayBg = Utils.findRequiredView(source, R.id.gray_bg, "field 'grayBg'");
    target.head = Utils.findRequiredViewAsType(source, R.id.driver, "field 'head'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mMapView = null;
    target.grayBg = null;
    target.head = null;
  }
}
