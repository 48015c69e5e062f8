package com.renritix.sunboyparents.schoollivebaby.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

/**
 * Connects a LivingVericalOnceActivity to fourteen views of its layout and later releases them.
 * The constructor finds each view by id inside source, casts it to the type of the matching target
 * field and stores it there. Ten of the views also get a DebouncingOnClickListener that forwards
 * every tap to the one target.onClick, and those ten are kept in private fields so unbind can take
 * the listeners off again. unbind clears everything and may be called once per binding.
 */
public class LivingVericalOnceActivity_ViewBinding<T extends LivingVericalOnceActivity> implements Unbinder {
  protected T target;

  /**
   * Ten view fields, one per clickable view; the four views without a handler (textView,
   * bottomlayout, fullscreentitle, viewpager) are reached only through the target.
   */
  private View view2131755075;

  private View view2131755025;

  private View view2131755099;

  private View view2131755180;

  private View view2131755204;

  private View view2131755531;

  private View view2131755341;

  private View view2131755100;

  private View view2131755181;

  private View view2131755375;

  /**
   * Runs on the main thread; source must hold every id used below, since a missing or mistyped
   * view aborts the constructor with an IllegalStateException whose text names the field and
   * method.
   */
  @UiThread
  public LivingVericalOnceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backbutton, "field 'backbutton' and method 'onClick'");
    target.backbutton = Utils.castView(view, R.id.backbutton, "field 'backbutton'", ImageView.class);
    view2131755075 = view;
    // Debounced, so a second tap that arrives before the first has been handled is dropped instead
    // of calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title is a TextView yet gets a click listener, so the title text itself is tappable.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view2131755025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A plain lookup: textView has no click handler, so it is not stored in a private field.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.capturefull, "field 'capturefull' and method 'onClick'");
    target.capturefull = Utils.castView(view, R.id.capturefull, "field 'capturefull'", ImageView.class);
    view2131755100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.capture, "field 'capture' and method 'onClick'");
    target.capture = Utils.castView(view, R.id.capture, "field 'capture'", LinearLayout.class);
    view2131755099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.full, "field 'full' and method 'onClick'");
    target.full = Utils.castView(view, R.id.full, "field 'full'", LinearLayout.class);
    view2131755180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomlayout = Utils.findRequiredViewAsType(source, R.id.bottomlayout, "field 'bottomlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fullscreenback, "field 'fullscreenback' and method 'onClick'");
    target.fullscreenback = Utils.castView(view, R.id.fullscreenback, "field 'fullscreenback'", ImageView.class);
    view2131755181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fullscreentitle = Utils.findRequiredViewAsType(source, R.id.fullscreentitle, "field 'fullscreentitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.livesmall, "field 'livesmall' and method 'onClick'");
    target.livesmall = Utils.castView(view, R.id.livesmall, "field 'livesmall'", ImageView.class);
    view2131755375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    view2131755204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // time is cast to Button, so the view with this id must be a Button or a subclass of it.
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onClick'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", Button.class);
    view2131755531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linShipin, "field 'linShipin' and method 'onClick'");
    target.linShipin = Utils.castView(view, R.id.linShipin, "field 'linShipin'", FrameLayout.class);
    view2131755341 = view;
    // linShipin is a FrameLayout container, and taps on it reach the same onClick as the buttons;
    // onClick must branch on the View it gets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All fourteen fields are cleared so the activity holds no views after unbind.
    target.backbutton = null;
    target.title = null;
    target.textView = null;
    target.capturefull = null;
    target.capture = null;
    target.full = null;
    target.bottomlayout = null;
    target.fullscreenback = null;
    target.fullscreentitle = null;
    target.livesmall = null;
    target.imageView = null;
    target.time = null;
    target.linShipin = null;
    target.viewpager = null;

    // Each listener is removed before its reference is dropped; otherwise the view would keep an
    // anonymous listener that still points to target.
    view2131755075.setOnClickListener(null);
    view2131755075 = null;
    view2131755025.setOnClickListener(null);
    view2131755025 = null;
    view2131755099.setOnClickListener(null);
    view2131755099 = null;
    view2131755180.setOnClickListener(null);
    view2131755180 = null;
    view2131755204.setOnClickListener(null);
    view2131755204 = null;
    view2131755531.setOnClickListener(null);
    view2131755531 = null;
    view2131755341.setOnClickListener(null);
    view2131755341 = null;
    view2131755100.setOnClickListener(null);
    view2131755100 = null;
    view2131755181.setOnClickListener(null);
    view2131755181 = null;
    view2131755375.setOnClickListener(null);
    view2131755375 = null;

    // Cleared last, because the null check above relies on it to detect repeat calls.
    this.target = null;
  }
}
