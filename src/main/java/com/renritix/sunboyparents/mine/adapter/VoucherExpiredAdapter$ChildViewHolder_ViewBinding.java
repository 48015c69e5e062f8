/*
 * Binds the child row views of the expired-voucher list to the fields of a
 * VoucherExpiredAdapter.ChildViewHolder and later clears them. The constructor looks up each
 * required view in the inflated row and assigns it to the matching field. unbind() later sets
 * every one of those fields back to null, and it can run only once per binding.
 */
package com.renritix.sunboyparents.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class VoucherExpiredAdapter$ChildViewHolder_ViewBinding<T extends VoucherExpiredAdapter.ChildViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VoucherExpiredAdapter$ChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name only feeds that error message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.ivScopeMember = Utils.findRequiredViewAsType(source, R.id.iv_scope_member, "field 'ivScopeMember'", ImageView.class);
    target.ivScopeAll = Utils.findRequiredViewAsType(source, R.id.iv_scope_all, "field 'ivScopeAll'", ImageView.class);
    target.layoutVoucherScope = Utils.findRequiredViewAsType(source, R.id.layout_voucher_scope, "field 'layoutVoucherScope'", LinearLayout.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
    target.layoutCenter = Utils.findRequiredViewAsType(source, R.id.layout_center, "field 'layoutCenter'", RelativeLayout.class);
    target.tvTimeExpired = Utils.findRequiredViewAsType(source, R.id.tv_time_expired, "field 'tvTimeExpired'", TextView.class);
    target.tvTimeFinally = Utils.findRequiredViewAsType(source, R.id.tv_time_finally, "field 'tvTimeFinally'", TextView.class);
    target.ivRound = Utils.findRequiredViewAsType(source, R.id.iv_round, "field 'ivRound'", ImageView.class);
    target.layoutTicket = Utils.findRequiredViewAsType(source, R.id.layout_ticket, "field 'layoutTicket'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds target already null and fails here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.ivLine = null;
    target.ivScopeMember = null;
    target.ivScopeAll = null;
    target.layoutVoucherScope = null;
    target.tvAvailable = null;
    target.layoutCenter = null;
    target.tvTimeExpired = null;
    target.tvTimeFinally = null;
    target.ivRound = null;
    target.layoutTicket = null;

    // Dropping the holder reference is what makes any later unbind() call hit the check above.
    this.target = null;
  }
}
