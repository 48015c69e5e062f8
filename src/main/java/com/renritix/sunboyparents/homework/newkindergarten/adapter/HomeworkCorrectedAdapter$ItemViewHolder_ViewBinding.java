/*
 * Fills the view fields of a HomeworkCorrectedAdapter.ItemViewHolder from a row's view tree and
 * clears them again. ButterKnife.bind in the holder's constructor creates this binding, which
 * looks up seventeen ids under the source view and stores each result in the holder. unbind nulls
 * the same seventeen fields and then the target reference, so the binding can be cleared only
 * once.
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
 * Keeps the holder it filled so that unbind can reach the same fields later.
 */
public class HomeworkCorrectedAdapter$ItemViewHolder_ViewBinding<T extends HomeworkCorrectedAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it as its "still bound" flag.
   */
  protected T target;

  /**
   * Each lookup must find its id under source with the expected widget type, so the row layout
   * must contain every one of these views.
   */
  @UiThread
  public HomeworkCorrectedAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is only used in the exception that findRequiredViewAsType throws when
    // the id is absent or the view has another type.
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
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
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

    // Clearing the reference marks the binding as used up, which is what the null check above
    // tests.
    this.target = null;
  }
}
