/*
 * Binds the views of a parenting detail screen onto fields of the target activity and sends clicks
 * on three image buttons to its onClick method. unbind releases all of it. The constructor looks
 * up each view in the source hierarchy by id, and Utils throws if a required view is missing or
 * has the wrong type. It keeps the three clickable views so that unbind can detach their
 * listeners. unbind works once per binding: a second call finds target null and throws.
 */
package com.renritix.sunboyparents.parenting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class ParentingDetailActivity_ViewBinding<T extends ParentingDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the click listener set in the constructor; the target field
   * holds the same view cast to ImageView.
   */
  private View commenBackView;

  private View commenRightView;

  private View commenRightSecondView;

  @UiThread
  public ParentingDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only shows up in the exception message when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    commenBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commen_right, "field 'commenRight' and method 'onClick'");
    target.commenRight = Utils.castView(view, R.id.commen_right, "field 'commenRight'", ImageView.class);
    commenRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commenTitleLayout = Utils.findRequiredViewAsType(source, R.id.commen_title_layout, "field 'commenTitleLayout'", RelativeLayout.class);
    target.wvParentingDetail = Utils.findRequiredViewAsType(source, R.id.wv_yuer_xiangqing, "field 'wvParentingDetail'", WebView.class);
    target.activityParentingDetail = Utils.findRequiredViewAsType(source, R.id.activity_parenting_detail, "field 'activityParentingDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.commen_right_second, "field 'commenRightSecond' and method 'onClick'");
    target.commenRightSecond = Utils.castView(view, R.id.commen_right_second, "field 'commenRightSecond'", ImageView.class);
    commenRightSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.commenTitleLayout = null;
    target.wvParentingDetail = null;
    target.activityParentingDetail = null;
    target.commenRightSecond = null;

    // The anonymous listeners capture target, so detaching them stops these views from keeping the
    // activity reachable after unbind.
    commenBackView.setOnClickListener(null);
    commenBackView = null;
    commenRightView.setOnClickListener(null);
    commenRightView = null;
    commenRightSecondView.setOnClickListener(null);
    commenRightSecondView = null;

    this.target = null;
  }
}
