/*
 * Connects HomeworkSubmitActivity's view fields to its layout and clears them again. The
 * constructor resolves each id under the given root view, casts it to the field's type and assigns
 * it. A missing id or a wrong type fails with an error naming the field, so the layout must hold
 * every one of these views. The fields cover a title bar, an EditText, a play row with a SeekBar
 * and a time label, a RecyclerView, several image buttons, a NestedScrollView, and a panel holding
 * a VoiceLineView. unbind nulls each of the fields and the stored target, so the views are no
 * longer held through the activity.
 */
package com.renritix.sunboyparents.homework.newkindergarten.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.homework.newkindergarten.voice.VoiceLineView;

public class HomeworkSubmitActivity_ViewBinding<T extends HomeworkSubmitActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value means the bindings were already
   * cleared.
   */
  protected T target;

  @UiThread
  public HomeworkSubmitActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These four title-bar ids are the same as on the homework details screen, so both layouts
    // must provide them.
    target.commenBack = Utils.findRequiredViewAsType(source, R.id.commen_back, "field 'commenBack'", ImageView.class);
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
    target.commentTitleLayout = Utils.findRequiredViewAsType(source, R.id.comment_title_layout, "field 'commentTitleLayout'", RelativeLayout.class);
    // The text field, play controls and image list are bound together here. All of them are
    // required, even when a screen state hides some of them.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivPlayRecord = Utils.findRequiredViewAsType(source, R.id.iv_play_record, "field 'ivPlayRecord'", ImageView.class);
    target.sbarPlayingCourse = Utils.findRequiredViewAsType(source, R.id.sbar_playing_course, "field 'sbarPlayingCourse'", SeekBar.class);
    target.tvPlayingTime = Utils.findRequiredViewAsType(source, R.id.tv_playing_time, "field 'tvPlayingTime'", TextView.class);
    target.ivDeleteRecord = Utils.findRequiredViewAsType(source, R.id.iv_delete_record, "field 'ivDeleteRecord'", ImageView.class);
    target.layoutPlayRecord = Utils.findRequiredViewAsType(source, R.id.layout_play_record, "field 'layoutPlayRecord'", LinearLayout.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.ivAddImage = Utils.findRequiredViewAsType(source, R.id.iv_add_image, "field 'ivAddImage'", ImageView.class);
    target.ivAddRecord = Utils.findRequiredViewAsType(source, R.id.iv_add_record, "field 'ivAddRecord'", ImageView.class);
    target.tvUploading = Utils.findRequiredViewAsType(source, R.id.tv_uploading, "field 'tvUploading'", TextView.class);
    target.layoutScroll = Utils.findRequiredViewAsType(source, R.id.layout_scroll, "field 'layoutScroll'", LinearLayout.class);
    target.svHomeworkSubmit = Utils.findRequiredViewAsType(source, R.id.sv_homework_submit, "field 'svHomeworkSubmit'", NestedScrollView.class);
    target.layoutRecordCancel = Utils.findRequiredViewAsType(source, R.id.layout_record_cancel, "field 'layoutRecordCancel'", FrameLayout.class);
    // VoiceLineView is the app's own view class, so the layout must declare exactly that type at
    // this id or the cast check fails.
    target.voiceLine = Utils.findRequiredViewAsType(source, R.id.voice_line, "field 'voiceLine'", VoiceLineView.class);
    target.tvSignRecord = Utils.findRequiredViewAsType(source, R.id.tv_sign_record, "field 'tvSignRecord'", TextView.class);
    target.ivStartRecord = Utils.findRequiredViewAsType(source, R.id.iv_start_record, "field 'ivStartRecord'", ImageView.class);
    target.layoutRecord = Utils.findRequiredViewAsType(source, R.id.layout_record, "field 'layoutRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.commentTitleLayout = null;
    target.etContent = null;
    target.ivPlayRecord = null;
    target.sbarPlayingCourse = null;
    target.tvPlayingTime = null;
    target.ivDeleteRecord = null;
    target.layoutPlayRecord = null;
    target.rvImage = null;
    target.ivAddImage = null;
    target.ivAddRecord = null;
    target.tvUploading = null;
    target.layoutScroll = null;
    target.svHomeworkSubmit = null;
    target.layoutRecordCancel = null;
    target.voiceLine = null;
    target.tvSignRecord = null;
    target.ivStartRecord = null;
    target.layoutRecord = null;

    // Dropping the target last means the null check above catches any later unbind call.
    this.target = null;
  }
}
