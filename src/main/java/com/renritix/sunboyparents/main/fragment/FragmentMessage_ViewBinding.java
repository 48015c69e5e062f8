/*
 * Binds FragmentMessage's annotated view fields to the views of an inflated layout, and wires the
 * right title icon to the fragment's onClick. The constructor fills each field from the source
 * view and installs the click listener. unbind reverses this by clearing the fields and the
 * listener. It may be called only once, because a second call throws.
 */
package com.renritix.sunboyparents.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class FragmentMessage_ViewBinding<T extends FragmentMessage> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener; the fragment's own field is nulled first, so
   * unbind cannot reach the view through it.
   */
  private View commenRightView;

  @UiThread
  public FragmentMessage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.commenBack = Utils.findRequiredViewAsType(source, R.id.commen_back, "field 'commenBack'", ImageView.class);
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    // The raw view is looked up first and cast afterwards, because the same view also needs the
    // listener; the description string appears in the error when the id is missing.
    view = Utils.findRequiredView(source, R.id.commen_right, "field 'commenRight' and method 'onClick'");
    target.commenRight = Utils.castView(view, R.id.commen_right, "field 'commenRight'", ImageView.class);
    commenRightView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click, so a double tap does not start
    // the add-friend screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", RelativeLayout.class);
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
    target.fragmentViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field 'fragmentViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.commentTitleLayout = null;
    target.viewpagertab = null;
    target.fragmentViewpager = null;

    // Removing the listener drops the anonymous class, which holds a reference to the fragment.
    commenRightView.setOnClickListener(null);
    commenRightView = null;

    // Clearing target is what makes the guard above fire on a repeated unbind.
    this.target = null;
  }
}
