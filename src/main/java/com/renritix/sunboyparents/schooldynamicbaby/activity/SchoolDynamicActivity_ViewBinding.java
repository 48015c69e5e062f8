/*
 * Looks up the activity's views by resource id and stores them in its fields. Clicks on the back
 * button, both tabs and the notice image go to the activity's `onClick`. The constructor must run
 * on the UI thread once the layout exists. Every lookup is required, and `Utils` throws if an id
 * is absent or the view has another type. The four clickable views are also kept here so that
 * `unbind` can detach their listeners. `unbind` clears everything and may run only once.
 */
package com.renritix.sunboyparents.schooldynamicbaby.activity;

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

public class SchoolDynamicActivity_ViewBinding<T extends SchoolDynamicActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held only so `unbind` can later set their listeners to null.
   */
  private View view2131756061;

  private View view2131756058;

  private View view2131756060;

  private View viewBackbutton;

  @UiThread
  public SchoolDynamicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws when the id is absent. The description string is used only in that
    // error message, to name the field and method.
    view = Utils.findRequiredView(source, R.id.backbutton, "field 'backbutton' and method 'onClick'");
    target.backbutton = Utils.castView(view, R.id.backbutton, "field 'backbutton'", ImageView.class);
    viewBackbutton = view;
    // `DebouncingOnClickListener` ignores a click that arrives before clicks are re-enabled on the
    // main thread, so a fast double tap reaches `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.fragmentViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field 'fragmentViewpager'", ViewPager.class);
    target.tabLine = Utils.findRequiredViewAsType(source, R.id.tabLine, "field 'tabLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onClick'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    view2131756058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onClick'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    view2131756060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgNotice, "field 'imgNotice' and method 'onClick'");
    target.imgNotice = Utils.castView(view, R.id.imgNotice, "field 'imgNotice'", ImageView.class);
    view2131756061 = view;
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
    // A second call finds `target` already null and throws instead of touching freed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets its views be freed. After this, the activity must not use
    // these fields.
    target.backbutton = null;
    target.fragmentViewpager = null;
    target.tabLine = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.title = null;
    target.imgNotice = null;

    // Removing the listeners drops the anonymous classes that hold `target`, so the views no
    // longer keep the activity reachable.
    viewBackbutton.setOnClickListener(null);
    viewBackbutton = null;
    view2131756058.setOnClickListener(null);
    view2131756058 = null;
    view2131756060.setOnClickListener(null);
    view2131756060 = null;
    view2131756061.setOnClickListener(null);
    view2131756061 = null;

    // Clearing `target` last also arms the guard above for any later call.
    this.target = null;
  }
}
