/*
 * Connects UserLoginChooseActivity to its layout through ButterKnife. The constructor finds the
 * login and register buttons in the source view, stores them in the activity's fields, and routes
 * their clicks to the activity's onClick. unbind reverses all of this. It may run only once, since
 * a second call throws IllegalStateException.
 */
package com.renritix.sunboyparents.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class UserLoginChooseActivity_ViewBinding<T extends UserLoginChooseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind removes the listener from the same view it was set on.
   */
  private View userLoginView;

  private View userRegisterView;

  @UiThread
  public UserLoginChooseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_login, "field 'userLogin' and method 'onClick'");
    target.userLogin = Utils.castView(view, R.id.user_login, "field 'userLogin'", Button.class);
    userLoginView = view;
    // DebouncingOnClickListener passes taps to doClick. Both buttons call the same onClick with
    // the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_register, "field 'userRegister' and method 'onClick'");
    target.userRegister = Utils.castView(view, R.id.user_register, "field 'userRegister'", Button.class);
    userRegisterView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userLogin = null;
    target.userRegister = null;

    userLoginView.setOnClickListener(null);
    userLoginView = null;
    userRegisterView.setOnClickListener(null);
    userRegisterView = null;
    this.target = null;
  }
}
