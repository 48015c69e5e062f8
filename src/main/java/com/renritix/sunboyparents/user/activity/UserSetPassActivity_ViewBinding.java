/*
 * ButterKnife binding for UserSetPassActivity. The constructor looks up six views by id in source
 * and stores them in the activity's fields. It gives the back and complete buttons debouncing
 * click listeners that forward to the activity's onClick. unbind() nulls those fields, detaches
 * the two listeners and clears target, so calling it a second time throws.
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

public class UserSetPassActivity_ViewBinding<T extends UserSetPassActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are held here so that unbind() can remove their listeners.
   */
  private View commenBackView;

  private View setPassCompleteView;

  @UiThread
  public UserSetPassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class makes these lookups throw, and the error names the field
    // given in the quoted text.
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    commenBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    target.editUserPassOne = Utils.findRequiredViewAsType(source, R.id.edit_user_pass_one, "field 'editUserPassOne'", EditText.class);
    target.userPassTwo = Utils.findRequiredViewAsType(source, R.id.user_pass_two, "field 'userPassTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.set_pass_complete, "field 'setPassComplete' and method 'onClick'");
    target.setPassComplete = Utils.castView(view, R.id.set_pass_complete, "field 'setPassComplete'", Button.class);
    setPassCompleteView = view;
    // The listener captures target, so clicks are forwarded to whichever activity was bound at
    // construction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editUserOldPass = Utils.findRequiredViewAsType(source, R.id.edit_user_old_pass, "field 'editUserOldPass'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.editUserPassOne = null;
    target.userPassTwo = null;
    target.setPassComplete = null;
    target.editUserOldPass = null;

    // Detaching the listeners drops the views' references to them, and those listeners capture the
    // activity.
    commenBackView.setOnClickListener(null);
    commenBackView = null;
    setPassCompleteView.setOnClickListener(null);
    setPassCompleteView = null;
    this.target = null;
  }
}
