/*
 * Binds the activity's five title-bar and list views from a root view into its fields, and sets
 * them back to null on unbind. findRequiredViewAsType throws if an id is missing or the view has
 * the wrong type, and names the field in the message.
 */
package com.renritix.sunboyparents.homework.kindergarten.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class SubmitHomeworkKindActivity_ViewBinding<T extends SubmitHomeworkKindActivity> implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public SubmitHomeworkKindActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.commenBack = Utils.findRequiredViewAsType(source, R.id.commen_back, "field 'commenBack'", ImageView.class);
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", TextView.class);
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", RelativeLayout.class);
    target.rvSubmited = Utils.findRequiredViewAsType(source, R.id.rv_submited, "field 'rvSubmited'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.commentTitleLayout = null;
    target.rvSubmited = null;

    this.target = null;
  }
}
