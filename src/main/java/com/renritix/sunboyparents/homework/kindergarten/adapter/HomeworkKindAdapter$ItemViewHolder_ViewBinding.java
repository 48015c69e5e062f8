/*
 * Copies the views of one homework list row into the fields of HomeworkKindAdapter.ItemViewHolder,
 * and later clears them again. The constructor looks up each view by its id in the row layout and
 * casts it to the field's type. unbind drops those references so the holder stops pointing at the
 * row's views.
 */
package com.renritix.sunboyparents.homework.kindergarten.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeworkKindAdapter$ItemViewHolder_ViewBinding<T extends HomeworkKindAdapter.ItemViewHolder> implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which marks this binding as cleared.
   */
  protected T target;

  @UiThread
  public HomeworkKindAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so a layout mismatch fails here at bind time.
    target.ivHeading = Utils.findRequiredViewAsType(source, R.id.iv_heading, "field 'ivHeading'", CircleImageView.class);
    target.tvNumberNo = Utils.findRequiredViewAsType(source, R.id.tv_number_no, "field 'tvNumberNo'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvJobTitle = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tvJobTitle'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.ivThumbnails = Utils.findRequiredViewAsType(source, R.id.iv_thumbnails, "field 'ivThumbnails'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeading = null;
    target.tvNumberNo = null;
    target.tvNumber = null;
    target.tvJobTitle = null;
    target.tvTeacherName = null;
    target.tvDays = null;
    target.ivThumbnails = null;
    target.tvTime = null;

    this.target = null;
  }
}
