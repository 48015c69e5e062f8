/*
 * Connects the thirteen @BindView fields of HomeworkActivity to views in an inflated layout, and
 * clears them again. The constructor looks up each id in source and casts the view to the field's
 * type. Butterknife's findRequiredViewAsType throws if an id is absent or of another class, naming
 * the field in its message. unbind nulls the same fields and then its own target reference, so
 * calling it twice throws IllegalStateException instead of silently passing.
 */
package com.renritix.sunboyparents.homework.newkindergarten.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.loonggg.weekcalendar.view.WeekCalendar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * The type parameter lets a subclass of HomeworkActivity reuse these bindings with its own type.
 */
public class HomeworkActivity_ViewBinding<T extends HomeworkActivity> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, after the activity's layout is inflated, so every id can be found
   * in source.
   */
  @UiThread
  public HomeworkActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.commentLeftImage = Utils.findRequiredViewAsType(source, R.id.comment_left_image, "field 'commentLeftImage'", ImageView.class);
    target.commentLeftText = Utils.findRequiredViewAsType(source, R.id.comment_left_text, "field 'commentLeftText'", TextView.class);
    target.commentLeft = Utils.findRequiredViewAsType(source, R.id.comment_left, "field 'commentLeft'", LinearLayout.class);
    target.commentTitle = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'commentTitle'", TextView.class);
    target.commentCenter = Utils.findRequiredViewAsType(source, R.id.comment_center, "field 'commentCenter'", LinearLayout.class);
    target.commentRightText = Utils.findRequiredViewAsType(source, R.id.comment_right_text, "field 'commentRightText'", TextView.class);
    target.commentRightImage = Utils.findRequiredViewAsType(source, R.id.comment_right_image, "field 'commentRightImage'", ImageView.class);
    target.commentRight = Utils.findRequiredViewAsType(source, R.id.comment_right, "field 'commentRight'", LinearLayout.class);
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", FrameLayout.class);
    target.weekCalendar = Utils.findRequiredViewAsType(source, R.id.week_calendar, "field 'weekCalendar'", WeekCalendar.class);
    target.layoutHintCorrect = Utils.findRequiredViewAsType(source, R.id.layout_hint_correct, "field 'layoutHintCorrect'", FrameLayout.class);
    target.rvHomework = Utils.findRequiredViewAsType(source, R.id.rv_homework, "field 'rvHomework'", PullLoadMoreRecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the check makes that misuse fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commentLeftImage = null;
    target.commentLeftText = null;
    target.commentLeft = null;
    target.commentTitle = null;
    target.commentCenter = null;
    target.commentRightText = null;
    target.commentRightImage = null;
    target.commentRight = null;
    target.commentTitleLayout = null;
    target.weekCalendar = null;
    target.layoutHintCorrect = null;
    target.rvHomework = null;
    target.layoutEmpty = null;

    // Dropping target last lets the null check above catch any later call.
    this.target = null;
  }
}
