/*
 * Binds the eight view fields of a HomeworkOfSubjectPriAdapter.ItemViewHolder to children of its
 * item layout by resource id, and releases them again. The constructor needs the holder and the
 * root view of its item. Unbind nulls each field and then the holder reference, so a second unbind
 * throws.
 */
package com.renritix.sunboyparents.homework.primary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.util.NoScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeworkOfSubjectPriAdapter$ItemViewHolder_ViewBinding<T extends HomeworkOfSubjectPriAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Null after unbind; unbind tests for exactly that state.
   */
  protected T target;

  @UiThread
  public HomeworkOfSubjectPriAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message, rather than leave the field null.
    target.tvTimeFinally = Utils.findRequiredViewAsType(source, R.id.tv_time_finally, "field 'tvTimeFinally'", TextView.class);
    target.tvSubmitCount = Utils.findRequiredViewAsType(source, R.id.tv_submit_count, "field 'tvSubmitCount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gvImages'", NoScrollGridView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTimeAdd = Utils.findRequiredViewAsType(source, R.id.tv_time_add, "field 'tvTimeAdd'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on a repeated unbind, after the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTimeFinally = null;
    target.tvSubmitCount = null;
    target.tvContent = null;
    target.gvImages = null;
    target.ivHead = null;
    target.tvTeacherName = null;
    target.tvTimeAdd = null;
    target.tvSubmit = null;

    // Cleared last so the null check above catches any later call.
    this.target = null;
  }
}
