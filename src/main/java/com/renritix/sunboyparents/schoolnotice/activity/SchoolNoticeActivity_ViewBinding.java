/*
 * Connects the notice activity's views to its fields. The constructor looks up each required view
 * in the source hierarchy, casts it, stores it on the target and gives the back button a debounced
 * click handler. unbind reverses all of this and may run only once for each binding, since a
 * second call throws.
 */
package com.renritix.sunboyparents.schoolnotice.activity;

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
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class SchoolNoticeActivity_ViewBinding<T extends SchoolNoticeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back button's listener after the target's own field has been
   * cleared.
   */
  private View commenBackView;

  @UiThread
  public SchoolNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent, so a layout missing
    // any of these ids fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    commenBackView = view;
    // Further clicks are dropped until the main thread has handled the previous one, so rapid taps
    // on back call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
    target.collectedRecycleview = Utils.findRequiredViewAsType(source, R.id.collected_recycleview, "field 'collectedRecycleview'", PullLoadMoreRecyclerView.class);
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", RelativeLayout.class);
    target.linNoNotice = Utils.findRequiredViewAsType(source, R.id.linNoNotice, "field 'linNoNotice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.collectedRecycleview = null;
    target.commentTitleLayout = null;
    target.linNoNotice = null;

    // The listener captures target, so removing it stops the view from keeping the activity
    // reachable.
    commenBackView.setOnClickListener(null);
    commenBackView = null;

    this.target = null;
  }
}
