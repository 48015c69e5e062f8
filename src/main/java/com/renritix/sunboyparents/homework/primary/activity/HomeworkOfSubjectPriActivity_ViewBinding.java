/*
 * Binds HomeworkOfSubjectPriActivity's views through ButterKnife. The constructor finds each
 * required view in source, casts it to the field's type and assigns it to the target, and it
 * routes the back view's clicks to the activity's no-argument onClick. unbind nulls those fields,
 * detaches the back listener and clears target, after which a second call throws.
 */
package com.renritix.sunboyparents.homework.primary.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.view.LoadMoreRecyclerView;

public class HomeworkOfSubjectPriActivity_ViewBinding<T extends HomeworkOfSubjectPriActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on the back view.
   */
  private View view2131755299;

  @UiThread
  public HomeworkOfSubjectPriActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description names both the field and the onClick
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no View, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", RelativeLayout.class);
    target.rvHomeworkDetail = Utils.findRequiredViewAsType(source, R.id.rv_homework_detail, "field 'rvHomeworkDetail'", LoadMoreRecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.commentTitleLayout = null;
    target.rvHomeworkDetail = null;
    target.layoutEmpty = null;

    // Removing the listener releases the anonymous class, which keeps a reference to the activity
    // through target.
    view2131755299.setOnClickListener(null);
    view2131755299 = null;

    this.target = null;
  }
}
