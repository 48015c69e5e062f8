/*
 * Wires UserRegisterActivity to its layout through ButterKnife, finding the back icon, title,
 * phone field, code button, code field and next button and storing them in the activity's fields.
 * The back icon, phone field, code button and next button also forward clicks to the activity's
 * onClick; the title and code field only get their fields. The views are required, so a layout
 * missing one of these ids fails at binding time rather than later. unbind clears the fields and
 * listeners and throws if called again.
 */
package com.renritix.sunboyparents.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class UserRegisterActivity_ViewBinding<T extends UserRegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon so unbind can clear its listener; the next three fields do the same for
   * the phone field, code button and next button.
   */
  private View view2131755299;

  private View view2131755350;

  private View view2131755351;

  private View view2131755352;

  @UiThread
  public UserRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and auth code field need no listener, so each is found and cast in one step.
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    // The phone number field also forwards clicks, so taps on it reach the same onClick as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.edit_user_num, "field 'editUserNum' and method 'onClick'");
    target.editUserNum = Utils.castView(view, R.id.edit_user_num, "field 'editUserNum'", EditText.class);
    view2131755350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_auth_code, "field 'getAuthCode' and method 'onClick'");
    target.getAuthCode = Utils.castView(view, R.id.get_auth_code, "field 'getAuthCode'", Button.class);
    view2131755351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editAuthCode = Utils.findRequiredViewAsType(source, R.id.edit_auth_code, "field 'editAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_next, "field 'registerNext' and method 'onClick'");
    target.registerNext = Utils.castView(view, R.id.register_next, "field 'registerNext'", Button.class);
    view2131755352 = view;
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
    // The first unbind clears target at its end, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.editUserNum = null;
    target.getAuthCode = null;
    target.editAuthCode = null;
    target.registerNext = null;

    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755350.setOnClickListener(null);
    view2131755350 = null;
    view2131755351.setOnClickListener(null);
    view2131755351 = null;
    view2131755352.setOnClickListener(null);
    view2131755352 = null;
    this.target = null;
  }
}
