/*
 * Binds the player screen of the live activity: the pager, the full-screen controls, the capture
 * buttons, the title bar and three plain buttons. Nine clickable views forward their clicks to the
 * activity's `onClick`, which tells them apart by the view it receives. Eleven views are also
 * stored in fields. `bt1` to `bt3` get only a listener and no field. Every id is required and
 * type-checked, so a layout change that drops or retypes one of these views throws here. `unbind`
 * nulls fields and listeners and may run only once.
 */
package com.renritix.sunboyparents.schoollive.activity;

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

public class SchoolLivingVericalActivity_ViewBinding<T extends SchoolLivingVericalActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, kept only so that `unbind` can clear its listener.
   */
  private View view2131755299;

  private View view2131755180;

  private View view2131755375;

  private View view2131755181;

  private View view2131755099;

  private View view2131755100;

  private View view2131755083;

  private View view2131755084;

  private View view2131755085;

  @UiThread
  public SchoolLivingVericalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The pager has no click handler, so it is looked up and cast in one call.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.full, "field 'full' and method 'onClick'");
    // `full` is a `LinearLayout` that is both stored and clickable. Its whole area forwards taps
    // to `onClick`.
    target.full = Utils.castView(view, R.id.full, "field 'full'", LinearLayout.class);
    view2131755180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomlayout = Utils.findRequiredViewAsType(source, R.id.bottomlayout, "field 'bottomlayout'", LinearLayout.class);
    // `capture` is likewise a clickable `LinearLayout`, stored and bound to `onClick`.
    view = Utils.findRequiredView(source, R.id.capture, "field 'capture' and method 'onClick'");
    target.capture = Utils.castView(view, R.id.capture, "field 'capture'", LinearLayout.class);
    view2131755099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.livesmall, "field 'livesmall' and method 'onClick'");
    target.livesmall = Utils.castView(view, R.id.livesmall, "field 'livesmall'", ImageView.class);
    view2131755375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fullscreenback, "field 'fullscreenback' and method 'onClick'");
    target.fullscreenback = Utils.castView(view, R.id.fullscreenback, "field 'fullscreenback'", ImageView.class);
    view2131755181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // `fullscreentitle` and `linShipin` are only stored. Both must be `RelativeLayout` in this
    // layout.
    target.fullscreentitle = Utils.findRequiredViewAsType(source, R.id.fullscreentitle, "field 'fullscreentitle'", RelativeLayout.class);
    target.linShipin = Utils.findRequiredViewAsType(source, R.id.linShipin, "field 'linShipin'", RelativeLayout.class);
    // The back button comes from the shared `commen_back` id but is stored in `backbutton`. If the
    // layout uses another id, the lookup throws.
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'backbutton' and method 'onClick'");
    target.backbutton = Utils.castView(view, R.id.commen_back, "field 'backbutton'", ImageView.class);
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is read from `commen_title` into the field `title`.
    target.title = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.capturefull, "field 'capturefull' and method 'onClick'");
    target.capturefull = Utils.castView(view, R.id.capturefull, "field 'capturefull'", ImageView.class);
    view2131755100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // With no field to fill, only the listener is set. The description names just the method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.bt1, "method 'onClick'");
    view2131755083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt2, "method 'onClick'");
    view2131755084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The third button follows the same pattern. `onClick` tells the three apart only by the view
    // it receives.
    view = Utils.findRequiredView(source, R.id.bt3, "method 'onClick'");
    view2131755085 = view;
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
    // A repeat `unbind` throws because `target` was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All eleven stored fields are nulled. The activity must not use them after this.
    target.viewpager = null;
    target.full = null;
    target.bottomlayout = null;
    target.capture = null;
    target.livesmall = null;
    target.fullscreenback = null;
    target.fullscreentitle = null;
    target.linShipin = null;
    target.backbutton = null;
    target.title = null;
    target.capturefull = null;

    // All nine held views lose their listeners, including `bt1` to `bt3`, which have no field on
    // the activity.
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755180.setOnClickListener(null);
    view2131755180 = null;
    view2131755375.setOnClickListener(null);
    view2131755375 = null;
    view2131755181.setOnClickListener(null);
    view2131755181 = null;
    view2131755099.setOnClickListener(null);
    view2131755099 = null;
    view2131755100.setOnClickListener(null);
    view2131755100 = null;
    view2131755083.setOnClickListener(null);
    view2131755083 = null;
    view2131755084.setOnClickListener(null);
    view2131755084 = null;
    view2131755085.setOnClickListener(null);
    view2131755085 = null;

    // Nulling `target` last makes the guard above fire on any second call.
    this.target = null;
  }
}
