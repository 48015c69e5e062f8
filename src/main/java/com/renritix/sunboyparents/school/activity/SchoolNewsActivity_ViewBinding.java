/*
 * Binds SchoolNewsActivity's title bar, tab strip and pager to its fields. It gives only the back
 * view a click listener, which calls the target's no-argument onClick. unbind clears the fields
 * and that listener, and throws if called a second time.
 */
package com.renritix.sunboyparents.school.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class SchoolNewsActivity_ViewBinding<T extends SchoolNewsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back view's listener.
   */
  private View viewCommenBack;

  @UiThread
  public SchoolNewsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    viewCommenBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed because the target's handler takes none.
        target.onClick();
      }
    });
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    // The right-hand header view is bound as an ImageView here; if the layout gives it another
    // class, this call throws.
    target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
    target.fragmentViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field 'fragmentViewpager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.viewpagertab = null;
    target.fragmentViewpager = null;

    // The listener captures target, so it is detached before the reference to the view is dropped.
    viewCommenBack.setOnClickListener(null);
    viewCommenBack = null;

    this.target = null;
  }
}
