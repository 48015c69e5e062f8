/*
 * Connects DynamicResourceActivity to its inflated layout. The constructor looks up the three
 * views by id, stores them in the activity's fields and sends back-arrow clicks to the activity's
 * onClick; unbind clears the fields and removes the listener.
 */
package com.renritix.sunboyparents.schooldynamicbaby.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class DynamicResourceActivity_ViewBinding<T extends DynamicResourceActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back-arrow view so unbind can remove its click listener.
   */
  private View view2131755273;

  @UiThread
  public DynamicResourceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wvBabyResource = Utils.findRequiredViewAsType(source, R.id.wv_baby_resource, "field 'wvBabyResource'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backbutton, "field 'backbutton' and method 'onClick'");
    target.backbutton = Utils.castView(view, R.id.backbutton, "field 'backbutton'", ImageView.class);
    view2131755273 = view;
    // DebouncingOnClickListener filters out back-to-back repeat clicks, so a quick double tap does
    // not call onClick twice.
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvBabyResource = null;
    target.tvTitle = null;
    target.backbutton = null;

    view2131755273.setOnClickListener(null);
    view2131755273 = null;

    this.target = null;
  }
}
