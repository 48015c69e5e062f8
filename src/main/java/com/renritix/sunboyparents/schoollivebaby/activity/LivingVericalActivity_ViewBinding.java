/*
 * Connects LivingVericalActivity's view fields to views found under a root view, sends taps on ten
 * of them to the activity's onClick, and undoes all of it in unbind. The constructor looks up each
 * id with ButterKnife's required-view helpers, which throw when a view is missing or of the wrong
 * type, so the layout must contain every id used here. Each click-bound view gets its own
 * DebouncingOnClickListener and is kept in a field so unbind can detach it. unbind clears the
 * activity's fields, removes the listeners and drops target, and a second call throws.
 */
package com.renritix.sunboyparents.schoollivebaby.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class LivingVericalActivity_ViewBinding<T extends LivingVericalActivity> implements Unbinder {
  /**
   * The bound activity. It is set to null at the end of unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * One field per click-bound view, held only so that unbind can remove its listener without
   * searching the view tree again.
   */
  private View view2131755299;

  private View view2131755323;

  private View view2131755326;

  private View view2131755325;

  private View view2131755327;

  private View view2131755333;

  private View view2131755330;

  private View view2131755329;

  private View view2131755328;

  private View view2131755334;

  @UiThread
  public LivingVericalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'backbutton' and method 'onClick'");
    target.backbutton = Utils.castView(view, R.id.commen_back, "field 'backbutton'", ImageView.class);
    view2131755299 = view;
    // ButterKnife's debounced listener drops a further tap that arrives before the main thread
    // re-enables clicks, then forwards the tap to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linShipin, "field 'linShipin' and method 'onClick'");
    target.linShipin = Utils.castView(view, R.id.linShipin, "field 'linShipin'", RelativeLayout.class);
    view2131755323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager gets no click handler here; its pages and layout params are set up in the
    // activity.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fullscreenback, "field 'fullscreenback' and method 'onClick'");
    target.fullscreenback = Utils.castView(view, R.id.fullscreenback, "field 'fullscreenback'", ImageView.class);
    view2131755326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fullscreentitle, "field 'fullscreentitle' and method 'onClick'");
    target.fullscreentitle = Utils.castView(view, R.id.fullscreentitle, "field 'fullscreentitle'", RelativeLayout.class);
    view2131755325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.livesmall, "field 'livesmall' and method 'onClick'");
    target.livesmall = Utils.castView(view, R.id.livesmall, "field 'livesmall'", ImageView.class);
    view2131755327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.capture, "field 'capture' and method 'onClick'");
    target.capture = Utils.castView(view, R.id.capture, "field 'capture'", LinearLayout.class);
    view2131755333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.full, "field 'full' and method 'onClick'");
    target.full = Utils.castView(view, R.id.full, "field 'full'", LinearLayout.class);
    view2131755330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bottomlayout gets a listener like the other click-bound views, though the activity's onClick
    // has no case for its id, so its taps end in default.
    view = Utils.findRequiredView(source, R.id.bottomlayout, "field 'bottomlayout' and method 'onClick'");
    target.bottomlayout = Utils.castView(view, R.id.bottomlayout, "field 'bottomlayout'", LinearLayout.class);
    view2131755329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.capturefull, "field 'capturefull' and method 'onClick'");
    target.capturefull = Utils.castView(view, R.id.capturefull, "field 'capturefull'", ImageView.class);
    view2131755328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Of the news strip views only lin_news is click-bound; these four are plain field
    // assignments.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgNewsHot = Utils.findRequiredViewAsType(source, R.id.img_news_hot, "field 'imgNewsHot'", ImageView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.imgNews = Utils.findRequiredViewAsType(source, R.id.img_news, "field 'imgNews'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_news, "field 'linNews' and method 'onClick'");
    target.linNews = Utils.castView(view, R.id.lin_news, "field 'linNews'", LinearLayout.class);
    view2131755334 = view;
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
    // Read into a local so that the null check and the clearing below work on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.backbutton = null;
    target.linShipin = null;
    target.viewpager = null;
    target.fullscreenback = null;
    target.fullscreentitle = null;
    target.livesmall = null;
    target.capture = null;
    target.full = null;
    target.bottomlayout = null;
    target.capturefull = null;
    target.tvTitle = null;
    target.imgNewsHot = null;
    target.tvTop = null;
    target.imgNews = null;
    target.linNews = null;

    // Removing each listener drops the anonymous class's reference to the activity, and the stored
    // view is released with it.
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755323.setOnClickListener(null);
    view2131755323 = null;
    view2131755326.setOnClickListener(null);
    view2131755326 = null;
    view2131755325.setOnClickListener(null);
    view2131755325 = null;
    view2131755327.setOnClickListener(null);
    view2131755327 = null;
    view2131755333.setOnClickListener(null);
    view2131755333 = null;
    view2131755330.setOnClickListener(null);
    view2131755330 = null;
    view2131755329.setOnClickListener(null);
    view2131755329 = null;
    view2131755328.setOnClickListener(null);
    view2131755328 = null;
    view2131755334.setOnClickListener(null);
    view2131755334 = null;

    // Cleared last, so a second unbind fails the check at the top instead of touching the views
    // again.
    this.target = null;
  }
}
