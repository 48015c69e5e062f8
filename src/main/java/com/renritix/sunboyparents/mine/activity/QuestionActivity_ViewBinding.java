/*
 * Connects the question screen's back arrow, title and web view to fields of the given activity,
 * and passes back-arrow clicks to its onClick(). The constructor looks up each view; unbind()
 * nulls the fields, removes the listener and works just once.
 */
package com.renritix.sunboyparents.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class QuestionActivity_ViewBinding<T extends QuestionActivity> implements Unbinder {
  protected T target;

  private View view2131755299;

  @UiThread
  public QuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    // Kept so unbind can remove the click listener; only the arrow has one.
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    // The lookup fails, naming questionwebviewId, if the id is missing or is not a WebView.
    target.questionwebviewId = Utils.findRequiredViewAsType(source, R.id.questionwebview_id, "field 'questionwebviewId'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.questionwebviewId = null;

    // Removing the listener frees the arrow from its callback, which holds the activity.
    view2131755299.setOnClickListener(null);
    view2131755299 = null;

    this.target = null;
  }
}
