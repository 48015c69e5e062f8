/*
 * Connects WebViewActivity's annotated fields to views in its layout. It routes clicks on the back
 * button, the share button and the second right button to the activity's onClick. The constructor
 * looks each id up in source and fails if a view is missing or has the wrong type. It keeps the
 * three clickable views so that unbind can detach their listeners. unbind may run only once; it
 * nulls the activity's view fields and the listeners, then drops the target.
 */
package com.renritix.sunboyparents.jpushreceiver;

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

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  private View commenBackView;

  private View commenRightView;

  private View commenRightSecondView;

  @UiThread
  public WebViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a missing view reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    commenBackView = view;
    // DebouncingOnClickListener ignores a tap that arrives right after one it has just handled, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commen_right, "field 'commenRight' and method 'onClick'");
    target.commenRight = Utils.castView(view, R.id.commen_right, "field 'commenRight'", ImageView.class);
    commenRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.commenTitleLayout = null;
    target.wvParentingDetail = null;
    target.activityParentingDetail = null;
    target.commenRightSecond = null;

    // Listeners are removed from the kept views so that those views no longer reach the target
    // after unbinding.
    commenBackView.setOnClickListener(null);
    commenBackView = null;
    commenRightView.setOnClickListener(null);
    commenRightView = null;
    commenRightSecondView.setOnClickListener(null);
    commenRightSecondView = null;

    this.target = null;
  }
}
