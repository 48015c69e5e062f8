/*
 * Looks up the guide image and its enclosing frame by id and stores them on the version guide
 * activity, throwing if either is missing or has the wrong type. unbind nulls both fields and the
 * target, and fails if it is called a second time.
 */
package com.renritix.sunboyparents.guide.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class GuideVersionActivity_ViewBinding<T extends GuideVersionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideVersionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    target.activityGuideWallet = Utils.findRequiredViewAsType(source, R.id.activity_guide_wallet, "field 'activityGuideWallet'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGuide = null;
    target.activityGuideWallet = null;

    this.target = null;
  }
}
