/*
 * ButterKnife binding for UserLoginActivity. The constructor finds eleven views by id in source
 * and writes them into the activity's fields. It also attaches debouncing click listeners to the
 * login, register and forget-password views, and each listener forwards to the activity's onClick.
 * unbind() undoes this by nulling those fields, detaching the three listeners and clearing target,
 * after which a second call throws.
 */
package com.renritix.sunboyparents.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class UserLoginActivity_ViewBinding<T extends UserLoginActivity> implements Unbinder {
  /**
   * Held until unbind(), which nulls it. A null here means the bindings were already cleared, so a
   * second unbind() throws.
   */
  protected T target;

  /**
   * The three clickable views are kept separately so that unbind() can detach their listeners
   * after the target's own fields have been nulled.
   */
  private View userLoginView;

  private View userRegisterView;

  private View userForgetpassView;

  @UiThread
  public UserLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class. The quoted text names the field in that error.
    target.mCommenBack = Utils.findRequiredViewAsType(source, R.id.commen_back, "field 'mCommenBack'", ImageView.class);
    target.mCommenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'mCommenTitle'", TextView.class);
    target.mCommenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'mCommenRight'", ImageView.class);
    target.mCommentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'mCommentTitleLayout'", RelativeLayout.class);
    target.mPhoneIcon = Utils.findRequiredViewAsType(source, R.id.phoneIcon, "field 'mPhoneIcon'", ImageView.class);
    target.mEditUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'mEditUserName'", EditText.class);
    target.mPassIcon = Utils.findRequiredViewAsType(source, R.id.passIcon, "field 'mPassIcon'", ImageView.class);
    target.mEditUserPass = Utils.findRequiredViewAsType(source, R.id.edit_user_pass, "field 'mEditUserPass'", EditText.class);
    // Each clickable view is fetched once, cast for its field, remembered, and given a listener
    // that forwards to target.onClick, which tells the three views apart by id.
    View view = Utils.findRequiredView(source, R.id.user_login, "field 'mUserLogin' and method 'onClick'");
    target.mUserLogin = Utils.castView(view, R.id.user_login, "field 'mUserLogin'", Button.class);
    userLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_register, "field 'mUserRegister' and method 'onClick'");
    target.mUserRegister = Utils.castView(view, R.id.user_register, "field 'mUserRegister'", TextView.class);
    userRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_forgetpass, "field 'mUserForgetpass' and method 'onClick'");
    target.mUserForgetpass = Utils.castView(view, R.id.user_forgetpass, "field 'mUserForgetpass'", TextView.class);
    userForgetpassView = view;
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

    target.mCommenBack = null;
    target.mCommenTitle = null;
    target.mCommenRight = null;
    target.mCommentTitleLayout = null;
    target.mPhoneIcon = null;
    target.mEditUserName = null;
    target.mPassIcon = null;
    target.mEditUserPass = null;
    target.mUserLogin = null;
    target.mUserRegister = null;
    target.mUserForgetpass = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    userLoginView.setOnClickListener(null);
    userLoginView = null;
    userRegisterView.setOnClickListener(null);
    userRegisterView = null;
    userForgetpassView.setOnClickListener(null);
    userForgetpassView = null;
    this.target = null;
  }
}
