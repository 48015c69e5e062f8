/*
 * Connects one submitted-homework row holder's view fields to the views in its inflated layout,
 * and later releases them. The constructor looks up nine views by resource id and assigns each to
 * the matching holder field. unbind clears the same fields so the holder no longer refers to the
 * layout, and it can run only once per binding.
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
import com.renritix.sunboyparents.util.NoScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubmittedHomeworkKindAdapter$ItemViewHolder_ViewBinding<T extends SubmittedHomeworkKindAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  protected T target;

  @UiThread
  public SubmittedHomeworkKindAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the layout or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.ivHeading = Utils.findRequiredViewAsType(source, R.id.iv_heading, "field 'ivHeading'", CircleImageView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gvImages'", NoScrollGridView.class);
    target.ivSmile1 = Utils.findRequiredViewAsType(source, R.id.iv_smile_1, "field 'ivSmile1'", ImageView.class);
    target.ivSmile2 = Utils.findRequiredViewAsType(source, R.id.iv_smile_2, "field 'ivSmile2'", ImageView.class);
    target.ivSmile3 = Utils.findRequiredViewAsType(source, R.id.iv_smile_3, "field 'ivSmile3'", ImageView.class);
    target.ivSmile4 = Utils.findRequiredViewAsType(source, R.id.iv_smile_4, "field 'ivSmile4'", ImageView.class);
    target.ivSmile5 = Utils.findRequiredViewAsType(source, R.id.iv_smile_5, "field 'ivSmile5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeading = null;
    target.tvStudentName = null;
    target.tvTime = null;
    target.gvImages = null;
    target.ivSmile1 = null;
    target.ivSmile2 = null;
    target.ivSmile3 = null;
    target.ivSmile4 = null;
    target.ivSmile5 = null;

    // Cleared last, after the holder fields, so any further unbind call fails the null check
    // instead of touching the holder again.
    this.target = null;
  }
}
