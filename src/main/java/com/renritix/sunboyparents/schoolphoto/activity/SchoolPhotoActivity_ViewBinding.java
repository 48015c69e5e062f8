/*
 * Fills SchoolPhotoActivity's view fields from its inflated layout and routes back-button clicks
 * to its onClick. unbind nulls those fields and detaches the click listener. A second call to
 * unbind throws.
 */
package com.renritix.sunboyparents.schoolphoto.activity;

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

public class SchoolPhotoActivity_ViewBinding<T extends SchoolPhotoActivity> implements Unbinder {
  /**
   * Held, together with the back-button view, so that unbind can clear the fields and remove the
   * listener.
   */
  protected T target;

  private View commenBackView;

  @UiThread
  public SchoolPhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id. The message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    commenBackView = view;
    // ButterKnife's debouncing listener ignores repeated taps that come in quick succession, so a
    // double tap calls finish only once.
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

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a second unbind fails here and leaves nothing
    // half-cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.collectedRecycleview = null;
    target.commentTitleLayout = null;
    target.linNoNotice = null;

    // Removing the listener stops the back-button view from keeping the activity reachable through
    // this binding.
    commenBackView.setOnClickListener(null);
    commenBackView = null;
    this.target = null;
  }
}
