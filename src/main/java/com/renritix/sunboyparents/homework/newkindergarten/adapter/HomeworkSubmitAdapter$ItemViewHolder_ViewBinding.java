/*
 * Wires the four image views of one submit-grid cell into an ItemViewHolder: the constructor looks
 * each one up by id in the cell's root view and stores it in the holder's field, and unbind clears
 * them again. Construction must come before unbind, and unbind works only once.
 */
package com.renritix.sunboyparents.homework.newkindergarten.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.homework.view.SquareImageView;

public class HomeworkSubmitAdapter$ItemViewHolder_ViewBinding<T extends HomeworkSubmitAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeworkSubmitAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent from
    // the layout or the view has another type.
    target.ivUploading = Utils.findRequiredViewAsType(source, R.id.iv_uploading, "field 'ivUploading'", SquareImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.ivUploadingSign = Utils.findRequiredViewAsType(source, R.id.iv_uploading_sign, "field 'ivUploadingSign'", SquareImageView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUploading = null;
    target.ivVideo = null;
    target.ivUploadingSign = null;
    target.ivCancel = null;

    this.target = null;
  }
}
