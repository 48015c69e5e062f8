/*
 * Connects ReadInfoActivity's view fields to a layout and sends taps on the back arrow and on the
 * third and fourth rows to its onClick(View). unbind clears the fields and those three listeners,
 * and it can run only once.
 */
package com.renritix.sunboyparents.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class ReadInfoActivity_ViewBinding<T extends ReadInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These are stored so unbind can detach the click listeners from the back arrow and from the
   * third and fourth rows.
   */
  private View view2131755299;

  private View view2131755504;

  private View view2131755505;

  @UiThread
  public ReadInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw; the string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    // These four views only display and get no listener.
    target.schoolnameId = Utils.findRequiredViewAsType(source, R.id.schoolname_id, "field 'schoolnameId'", TextView.class);
    target.layout1Id = Utils.findRequiredViewAsType(source, R.id.layout1_id, "field 'layout1Id'", RelativeLayout.class);
    target.classId = Utils.findRequiredViewAsType(source, R.id.class_id, "field 'classId'", TextView.class);
    target.layout2Id = Utils.findRequiredViewAsType(source, R.id.layout2_id, "field 'layout2Id'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout3_id, "field 'layout3Id' and method 'onClick'");
    target.layout3Id = Utils.castView(view, R.id.layout3_id, "field 'layout3Id'", RelativeLayout.class);
    view2131755504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout4_id, "field 'layout4Id' and method 'onClick'");
    target.layout4Id = Utils.castView(view, R.id.layout4_id, "field 'layout4Id'", RelativeLayout.class);
    view2131755505 = view;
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
    // Clearing target at the end makes a repeated unbind fail here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.schoolnameId = null;
    target.layout1Id = null;
    target.classId = null;
    target.layout2Id = null;
    target.layout3Id = null;
    target.layout4Id = null;

    // Listeners are detached through the stored views because the target's fields were set to null
    // just above.
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755504.setOnClickListener(null);
    view2131755504 = null;
    view2131755505.setOnClickListener(null);
    view2131755505 = null;

    this.target = null;
  }
}
