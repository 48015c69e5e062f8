/*
 * Connects LocationMessageActivity's annotated fields and click handler to the views in its
 * layout. The constructor looks up each required view by id in source, casts it to the field's
 * type and assigns it to target. The back and confirm icons also get a debouncing click listener
 * that forwards to target.onClick. unbind undoes all of this: it clears the target's view fields,
 * removes the two listeners and drops target, so calling it a second time throws.
 */
package com.renritix.sunboyparents.message.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.jinanyouer.com.R;

public class LocationMessageActivity_ViewBinding<T extends LocationMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View commenBackView;
  private View commenRightView;

  @UiThread
  public LocationMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup and cast fail with a message naming the field if the layout lacks the id or the view
    // has a different type.
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    commenBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commen_right, "field 'commenRight' and method 'onClick'");
    target.commenRight = Utils.castView(view, R.id.commen_right, "field 'commenRight'", ImageView.class);
    commenRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.locationMap = Utils.findRequiredViewAsType(source, R.id.location_map, "field 'locationMap'", MapView.class);
    target.locationItemRecycle = Utils.findRequiredViewAsType(source, R.id.location_item_recycle, "field 'locationItemRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.locationMap = null;
    target.locationItemRecycle = null;

    commenBackView.setOnClickListener(null);
    commenBackView = null;
    commenRightView.setOnClickListener(null);
    commenRightView = null;

    this.target = null;
  }
}
