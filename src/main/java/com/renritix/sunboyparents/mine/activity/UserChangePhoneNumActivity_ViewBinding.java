/*
 * Connects the six view fields of UserChangePhoneNumActivity to its layout and routes clicks on
 * the back icon, code button and submit button to onViewClicked. The constructor fills the fields
 * and keeps each clickable view in its own private field. unbind later nulls the fields, detaches
 * those listeners and drops target, and it may run only once.
 */
package com.renritix.sunboyparents.mine.activity;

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

public class UserChangePhoneNumActivity_ViewBinding<T extends UserChangePhoneNumActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View view2131755299;

  private View view2131755351;

  private View view2131755352;

  @UiThread
  public UserChangePhoneNumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used where a view is both a field and a click
    // source. The description string names both, for the error raised when the view is missing or
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onViewClicked'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    view2131755299 = view;
    // DebouncingOnClickListener passes a click on to doClick only when no other click came just
    // before it, so a double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only displayed need just findRequiredViewAsType.
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    target.editUserNum = Utils.findRequiredViewAsType(source, R.id.edit_user_num, "field 'editUserNum'", EditText.class);
    target.editAuthCode = Utils.findRequiredViewAsType(source, R.id.edit_auth_code, "field 'editAuthCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_auth_code, "field 'getAuthCode' and method 'onViewClicked'");
    target.getAuthCode = Utils.castView(view, R.id.get_auth_code, "field 'getAuthCode'", Button.class);
    view2131755351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_next, "field 'registerNext' and method 'onViewClicked'");
    target.registerNext = Utils.castView(view, R.id.register_next, "field 'registerNext'", Button.class);
    view2131755352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.editUserNum = null;
    target.editAuthCode = null;
    target.getAuthCode = null;
    target.registerNext = null;

    // Removing the listeners means the views no longer hold anonymous listeners that reference
    // target.
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755351.setOnClickListener(null);
    view2131755351 = null;
    view2131755352.setOnClickListener(null);
    view2131755352 = null;

    this.target = null;
  }
}
