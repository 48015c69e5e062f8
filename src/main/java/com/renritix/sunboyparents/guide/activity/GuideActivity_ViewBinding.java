/*
 * Binds the guide screen's pager and enter button to the activity's fields. Taps on the button
 * reach the activity's no-argument onClick through a debouncing listener, so a burst of taps is
 * handled once. unbind clears both fields, detaches the listener and drops the target, and a
 * second unbind throws.
 */
package com.renritix.sunboyparents.guide.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on, since the activity's
   * field for it is nulled first.
   */
  private View clickIntoMainActivityView;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.guidePage = Utils.findRequiredViewAsType(source, R.id.guide_page, "field 'guidePage'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.clickIntoMainActivity, "field 'clickIntoMainActivity' and method 'onClick'");
    target.clickIntoMainActivity = Utils.castView(view, R.id.clickIntoMainActivity, "field 'clickIntoMainActivity'", Button.class);
    clickIntoMainActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.guidePage = null;
    target.clickIntoMainActivity = null;

    // The anonymous listener holds target, so removing it stops the button from keeping the
    // activity reachable after unbind.
    clickIntoMainActivityView.setOnClickListener(null);
    clickIntoMainActivityView = null;

    this.target = null;
  }
}
