/*
 * Fills the eight view fields of a notice-list row holder from its item view, checking each one by
 * resource id and expected type so the row binding code can use them directly. A missing id or a
 * type mismatch fails at once with a message that names the field. unbind() nulls every field and
 * then the target reference, and calling it a second time throws.
 */
package com.renritix.sunboyparents.schoolnoticebaby.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.util.NoScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NoticeClassAdapter$CurViewHolder_ViewBinding<T extends NoticeClassAdapter.CurViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NoticeClassAdapter$CurViewHolder_ViewBinding(T target, View source) {
    // The target is stored so that unbind can later clear the same holder's fields.
    this.target = target;

    // Runs from ButterKnife.bind in the holder constructor, so these lookups happen once per
    // inflated row and not on every rebind.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
    target.linNo = Utils.findRequiredViewAsType(source, R.id.linNo, "field 'linNo'", LinearLayout.class);
    target.linYes = Utils.findRequiredViewAsType(source, R.id.linYes, "field 'linYes'", LinearLayout.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tvUrl, "field 'tvUrl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so this guard rejects double clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.gridview = null;
    target.linNo = null;
    target.linYes = null;
    target.tvUrl = null;

    this.target = null;
  }
}
