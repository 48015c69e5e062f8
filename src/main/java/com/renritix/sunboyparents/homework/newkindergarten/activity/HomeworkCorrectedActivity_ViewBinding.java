/*
 * Binds the six @BindView fields of HomeworkCorrectedActivity to views found in source, each cast
 * to its field's type. A missing or mismatched view throws and names the field. unbind nulls all
 * six fields before dropping target, so a second call throws IllegalStateException.
 */
package com.renritix.sunboyparents.homework.newkindergarten.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class HomeworkCorrectedActivity_ViewBinding<T extends HomeworkCorrectedActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeworkCorrectedActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.commenBack = Utils.findRequiredViewAsType(source, R.id.commen_back, "field 'commenBack'", ImageView.class);
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
    // This layout's comment_title_layout must be a RelativeLayout, while the main screen casts the
    // same id to FrameLayout. Each layout file has to use the matching class or the lookup throws.
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", RelativeLayout.class);
    target.rvNoCorrection = Utils.findRequiredViewAsType(source, R.id.rv_no_correction, "field 'rvNoCorrection'", RecyclerView.class);
    target.swipeNoCorrection = Utils.findRequiredViewAsType(source, R.id.swipe_no_correction, "field 'swipeNoCorrection'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.commentTitleLayout = null;
    target.rvNoCorrection = null;
    target.swipeNoCorrection = null;

    this.target = null;
  }
}
