/*
 * Fills the view fields of a HomeworkAdapter.ItemViewHolder from an inflated item layout, and
 * clears them again. The constructor looks up each of the seventeen views by resource id and
 * assigns it to the matching holder field. unbind sets every one of those fields back to null and
 * then drops the holder reference, so it can run only once per binding.
 */
package com.renritix.sunboyparents.homework.newkindergarten.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.util.NoScrollGridView;

/**
 * Generic over the holder type, so the same binding works for ItemViewHolder and any subclass; it
 * writes directly into the holder's package-private fields.
 */
public class HomeworkAdapter$ItemViewHolder_ViewBinding<T extends HomeworkAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread; source is the item root, and its subtree must contain every id
   * below, so a missing view fails here rather than later when the holder is bound.
   */
  @UiThread
  public HomeworkAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each quoted string only names the field in the error raised when the lookup fails.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", FrameLayout.class);
    target.ivPlayRecord = Utils.findRequiredViewAsType(source, R.id.iv_play_record, "field 'ivPlayRecord'", ImageView.class);
    target.sbarPlayingCourse = Utils.findRequiredViewAsType(source, R.id.sbar_playing_course, "field 'sbarPlayingCourse'", SeekBar.class);
    target.tvPlayingTime = Utils.findRequiredViewAsType(source, R.id.tv_playing_time, "field 'tvPlayingTime'", TextView.class);
    target.layoutRecord = Utils.findRequiredViewAsType(source, R.id.layout_record, "field 'layoutRecord'", LinearLayout.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gvImages'", NoScrollGridView.class);
    target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", FrameLayout.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvSubmitCount = Utils.findRequiredViewAsType(source, R.id.tv_submit_count, "field 'tvSubmitCount'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tvCorrectContent = Utils.findRequiredViewAsType(source, R.id.tv_correct_content, "field 'tvCorrectContent'", TextView.class);
    target.layoutCorrect = Utils.findRequiredViewAsType(source, R.id.layout_correct, "field 'layoutCorrect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the null check and the clearing below act on the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvContent = null;
    target.ivVideo = null;
    target.layoutVideo = null;
    target.ivPlayRecord = null;
    target.sbarPlayingCourse = null;
    target.tvPlayingTime = null;
    target.layoutRecord = null;
    target.gvImages = null;
    target.tvImageCount = null;
    target.layoutImage = null;
    target.tvTeacherName = null;
    target.tvSubmitCount = null;
    target.tvDays = null;
    target.ratingbar = null;
    target.tvCorrectContent = null;
    target.layoutCorrect = null;

    // Clearing this last arms the check above, so a repeated unbind throws instead of silently
    // doing nothing.
    this.target = null;
  }
}
