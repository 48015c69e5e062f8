/*
 * Copies view references from an inflated header-row layout into the fields of a header holder,
 * and later releases them. ButterKnife.bind finds and runs the constructor when the holder binds
 * itself. The constructor looks up each child view by id and casts it to the type of its field.
 * unbind clears those same fields and then drops the holder reference, so each instance is meant
 * to be bound once and unbound once.
 */
package com.renritix.sunboyparents.homework.newkindergarten.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class HomeworkDetailAdapter$HeadViewHolder_ViewBinding<T extends HomeworkDetailAdapter.HeadViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is what marks the bindings as already
   * cleared.
   */
  protected T target;

  @UiThread
  public HomeworkDetailAdapter$HeadViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with the id or the view is not of the
    // requested class, and the quoted field name goes into that error message. A layout missing
    // any of these ids therefore fails when the holder is created, not when the field is first
    // used.
    target.vpImage = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vpImage'", ViewPager.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivPlayRecord = Utils.findRequiredViewAsType(source, R.id.iv_play_record, "field 'ivPlayRecord'", ImageView.class);
    target.sbarPlayingCourse = Utils.findRequiredViewAsType(source, R.id.sbar_playing_course, "field 'sbarPlayingCourse'", SeekBar.class);
    target.tvPlayingTime = Utils.findRequiredViewAsType(source, R.id.tv_playing_time, "field 'tvPlayingTime'", TextView.class);
    target.layoutRecord = Utils.findRequiredViewAsType(source, R.id.layout_record, "field 'layoutRecord'", LinearLayout.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvSubmitCount = Utils.findRequiredViewAsType(source, R.id.tv_submit_count, "field 'tvSubmitCount'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.layoutHeadVp = Utils.findRequiredViewAsType(source, R.id.layout_head_vp, "field 'layoutHeadVp'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field means the holder no longer keeps the view tree reachable after unbind.
    target.vpImage = null;
    target.tvVideo = null;
    target.tvImage = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivPlayRecord = null;
    target.sbarPlayingCourse = null;
    target.tvPlayingTime = null;
    target.layoutRecord = null;
    target.tvTeacherName = null;
    target.tvSubmitCount = null;
    target.tvDays = null;
    target.layoutHeadVp = null;

    // Cleared last so that the guard above catches any later call.
    this.target = null;
  }
}
