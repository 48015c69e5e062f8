/*
 * Wires the activity's views to fields on the target by looking each one up by resource id in the
 * source view: the back button, the title bar views, the pull-to-load list and the empty-notice
 * layout. A missing view or a view of the wrong type throws at bind time, and the error message
 * names the field. The back button also gets a click listener that calls target.onClick().
 * unbind() clears every field and detaches that listener, and may run only once.
 */
package com.renritix.sunboyparents.schoolnoticebaby.activity;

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

public class SchoolNoticeBabyActivity_ViewBinding<T extends SchoolNoticeBabyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.commenBack so that unbind can still detach the click listener after the
   * target's field has been nulled.
   */
  private View commenBackView;

  @UiThread
  public SchoolNoticeBabyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so a missing back view
    // reports both in one error.
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    commenBackView = view;
    // DebouncingOnClickListener suppresses repeat clicks fired in quick succession, so fast taps
    // on back reach onClick only once.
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
    // A second unbind throws here instead of failing later on the already-cleared listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.collectedRecycleview = null;
    target.commentTitleLayout = null;
    target.linNoNotice = null;

    // Removing the listener drops the anonymous class's captured reference to target.
    commenBackView.setOnClickListener(null);
    commenBackView = null;

    this.target = null;
  }
}
