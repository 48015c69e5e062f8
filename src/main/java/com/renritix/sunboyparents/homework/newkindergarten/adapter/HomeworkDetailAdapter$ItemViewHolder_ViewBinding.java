/*
 * Fills the view fields of a submission-row holder from its inflated layout, and empties them
 * again on unbind. The constructor is reached through ButterKnife.bind in the holder's
 * constructor. It resolves sixteen ids against the row's own view, so ids shared with the header
 * layout, such as tv_time or iv_play_record, resolve to this row's children. unbind undoes the
 * same assignments in the same order and then forgets the holder. After that, the instance cannot
 * be used again.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeworkDetailAdapter$ItemViewHolder_ViewBinding<T extends HomeworkDetailAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind sets it to null; that null state is what the unbind guard
   * checks.
   */
  protected T target;

  @UiThread
  public HomeworkDetailAdapter$ItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view whose class differs from the requested one,
    // throws with the quoted field name in the message. Custom types such as CircleImageView and
    // NoScrollGridView are checked the same way as the framework widgets.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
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
    // The id and the field name match here, so the quoted name in any error message is the same as
    // the id.
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tvCorrectContent = Utils.findRequiredViewAsType(source, R.id.tv_correct_content, "field 'tvCorrectContent'", TextView.class);
    target.layoutCorrect = Utils.findRequiredViewAsType(source, R.id.layout_correct, "field 'layoutCorrect'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice reaches this check with a null target and throws an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here, so the holder stops referencing the
    // row's views.
    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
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
    target.ratingbar = null;
    target.tvCorrectContent = null;
    target.layoutCorrect = null;

    // Set to null after the fields are cleared, so any later unbind call fails at the guard above.
    this.target = null;
  }
}
