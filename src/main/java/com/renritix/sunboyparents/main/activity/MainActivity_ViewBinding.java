/*
 * Binds the main screen's bottom tab buttons, their radio group and a badge text view onto fields
 * of the activity, and clears them again on unbind. The constructor runs first, and unbind may run
 * only once per binding.
 */
package com.renritix.sunboyparents.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which also marks this binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent from source or is not of the named class, so a
    // layout missing any of these ids fails here at bind time, with the field named in the
    // message.
    target.rbSchool = Utils.findRequiredViewAsType(source, R.id.rb_school, "field 'rbSchool'", RadioButton.class);
    target.rbMessage = Utils.findRequiredViewAsType(source, R.id.rb_message, "field 'rbMessage'", RadioButton.class);
    target.rbParenting = Utils.findRequiredViewAsType(source, R.id.rb_parenting, "field 'rbParenting'", RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
    target.rgMainBottom = Utils.findRequiredViewAsType(source, R.id.rg_main_bottom, "field 'rgMainBottom'", RadioGroup.class);
    target.badgeRela = Utils.findRequiredViewAsType(source, R.id.badge_rela, "field 'badgeRela'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this throw, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbSchool = null;
    target.rbMessage = null;
    target.rbParenting = null;
    target.rbMine = null;
    target.rgMainBottom = null;
    target.badgeRela = null;

    // Dropping the reference last lets the activity and its views be collected once nothing else
    // holds them.
    this.target = null;
  }
}
