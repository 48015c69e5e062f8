/*
 * Connects the seven view fields of a notice row holder to the views with matching ids in the row
 * layout, and detaches them again. The constructor looks up each id under source and requires that
 * view to exist with the given type. unbind nulls the same fields and then its own target, and
 * that is how it detects and rejects a second call.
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

public class SchoolNoticeAdapter$CurViewHolder_ViewBinding<T extends SchoolNoticeAdapter.CurViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SchoolNoticeAdapter$CurViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so a row layout that lacks any of these ids, or holds another view
    // type under one, fails here when the holder is created.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
    target.linNo = Utils.findRequiredViewAsType(source, R.id.linNo, "field 'linNo'", LinearLayout.class);
    target.linYes = Utils.findRequiredViewAsType(source, R.id.linYes, "field 'linYes'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.gridview = null;
    target.linNo = null;
    target.linYes = null;

    // Clearing target last makes the null check above throw on any later unbind.
    this.target = null;
  }
}
