/*
 * Connects HomeworkDetailsActivity's @BindView fields to the views of its layout and later clears
 * them. The constructor looks up each id in the given root view and assigns the cast result to the
 * matching field. It fails with an error naming the field if a view is missing or of the wrong
 * type. unbind sets every field back to null and drops the target.
 */
package com.renritix.sunboyparents.homework.newkindergarten.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class HomeworkDetailsActivity_ViewBinding<T extends HomeworkDetailsActivity> implements Unbinder {
  /**
   * Kept until unbind. Null afterwards, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public HomeworkDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.commenBack = Utils.findRequiredViewAsType(source, R.id.commen_back, "field 'commenBack'", ImageView.class);
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", RelativeLayout.class);
    target.rvHomeworkDetail = Utils.findRequiredViewAsType(source, R.id.rv_homework_detail, "field 'rvHomeworkDetail'", RecyclerView.class);
    target.swipeHomeworkDetail = Utils.findRequiredViewAsType(source, R.id.swipe_homework_detail, "field 'swipeHomeworkDetail'", SwipeRefreshLayout.class);
    target.layoutUploading = Utils.findRequiredViewAsType(source, R.id.layout_uploading, "field 'layoutUploading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.commentTitleLayout = null;
    target.rvHomeworkDetail = null;
    target.swipeHomeworkDetail = null;
    target.layoutUploading = null;

    this.target = null;
  }
}
