/*
 * Binds LivingListOnceBabyActivity to four required views from source and unbinds them later.
 * collectedRecycleview and commenTitle are only looked up, while commenBack and time also get
 * click listeners that send taps to target.onClick. Those two views are kept in the private fields
 * below so unbind can remove their listeners.
 */
package com.renritix.sunboyparents.schoollivebaby.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class LivingListOnceBabyActivity_ViewBinding<T extends LivingListOnceBabyActivity> implements Unbinder {
  protected T target;

  private View view2131755299;

  private View view2131755301;

  @UiThread
  public LivingListOnceBabyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.collectedRecycleview = Utils.findRequiredViewAsType(source, R.id.collected_recycleview, "field 'collectedRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners share one onClick, so it must tell the two views apart by the p0 it
        // receives.
        target.onClick(p0);
      }
    });
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commen_right, "field 'time' and method 'onClick'");
    // time is cast to ImageView although its id is commen_right; the view with that id must be an
    // ImageView, or castView throws IllegalStateException.
    target.time = Utils.castView(view, R.id.commen_right, "field 'time'", ImageView.class);
    view2131755301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first one sets this.target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collectedRecycleview = null;
    target.commenBack = null;
    target.commenTitle = null;
    target.time = null;

    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755301.setOnClickListener(null);
    view2131755301 = null;

    this.target = null;
  }
}
