/*
 * Wires each view field of a HomeworkDetailPriAdapter.ItemViewHolder to the matching child of its
 * item layout, and clears those fields again on unbind. The constructor looks up nine views by
 * resource id and casts each one to its field's type. Unbind nulls the same nine fields and then
 * drops the holder reference, so each binding can be released only once.
 */
package com.renritix.sunboyparents.homework.primary.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.util.NoScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeworkDetailPriAdapter$ItemViewHolder_ViewBinding<T extends HomeworkDetailPriAdapter.ItemViewHolder> implements Unbinder {
  /**
   * The holder being bound. The constructor sets it and unbind nulls it, and unbind uses that null
   * to detect a second call.
   */
  protected T target;

  @UiThread
  public HomeworkDetailPriAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. If source has no view with this id, or the view has another type,
    // the lookup throws with the quoted field name in its message rather than leaving the field
    // null.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvBabyName = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tvBabyName'", TextView.class);
    target.ivArrows = Utils.findRequiredViewAsType(source, R.id.iv_arrows, "field 'ivArrows'", ImageView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    target.layoutShowMore = Utils.findRequiredViewAsType(source, R.id.layout_show_more, "field 'layoutShowMore'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gvImages'", NoScrollGridView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding fails here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvBabyName = null;
    target.ivArrows = null;
    target.tvAddTime = null;
    target.layoutShowMore = null;
    target.tvContent = null;
    target.gvImages = null;
    target.tvCommentContent = null;
    target.layoutMore = null;

    // Dropping the reference last means a repeated unbind reaches the check above instead of
    // touching the holder.
    this.target = null;
  }
}
