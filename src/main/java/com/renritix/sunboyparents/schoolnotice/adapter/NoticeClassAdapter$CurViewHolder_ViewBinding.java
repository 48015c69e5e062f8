/*
 * Binds the eight views of one class-notice row onto a CurViewHolder's fields. Each view is looked
 * up by id and checked against its expected type, and unbind clears them again.
 */
package com.renritix.sunboyparents.schoolnotice.adapter;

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
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so the row layout must contain all eight ids.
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
    // The target reference is dropped at the end, so a repeated unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the holder's references to the row's views; no listeners were set,
    // so there are none to remove.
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
