/*
 * Binds the conversation screen's title bar: four views are looked up by id into the activity's
 * fields, and the back and right buttons pass debounced clicks to the activity's onClick(View).
 * Their raw views are also held here so unbind can remove the listeners after clearing the
 * activity's fields.
 */
package com.renritix.sunboyparents.message.activity;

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

public class ConversationActivity_ViewBinding<T extends ConversationActivity> implements Unbinder {
  protected T target;

  private View commenBackView;

  private View commenRightView;

  /**
   * Must run on the UI thread once the layout exists; a missing or mistyped view throws here
   * rather than later, when the field is used.
   */
  @UiThread
  public ConversationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    commenBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commen_right, "field 'commenRight' and method 'onClick'");
    target.commenRight = Utils.castView(view, R.id.commen_right, "field 'commenRight'", ImageView.class);
    commenRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.commentTitleLayout = null;

    // Removing the listeners makes the views drop the anonymous listeners, which hold the
    // activity.
    commenBackView.setOnClickListener(null);
    commenBackView = null;
    commenRightView.setOnClickListener(null);
    commenRightView = null;

    this.target = null;
  }
}
