/*
 * Connects WriteLetterActivity's eight view fields to the views with matching ids in the given
 * root view, and clears them in unbind(). Each lookup uses findRequiredViewAsType, which fails
 * when an id is missing from the layout or the view is not of the expected class, so the layout
 * has to supply all eight.
 */
package com.renritix.sunboyparents.principalletter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class WriteLetterActivity_ViewBinding<T extends WriteLetterActivity> implements Unbinder {
  /**
   * Activity being filled. unbind() sets it to null, and that null is how a repeated unbind() is
   * detected and rejected with IllegalStateException.
   */
  protected T target;

  @UiThread
  public WriteLetterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'tvSave'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.backbutton, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etcontent, "field 'etContent'", EditText.class);
    target.cbAnonymous = Utils.findRequiredViewAsType(source, R.id.cbAnonymous, "field 'cbAnonymous'", CheckBox.class);
    target.llWriteLetter = Utils.findRequiredViewAsType(source, R.id.llwriteletter, "field 'llWriteLetter'", LinearLayout.class);
    target.ivNoChaoGao = Utils.findRequiredViewAsType(source, R.id.ivNoChaoGao, "field 'ivNoChaoGao'", ImageView.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btnPublish, "field 'btnPublish'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the activity no longer holds references to the views after
    // unbinding.
    target.tvSave = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.etContent = null;
    target.cbAnonymous = null;
    target.llWriteLetter = null;
    target.ivNoChaoGao = null;
    target.btnPublish = null;

    this.target = null;
  }
}
