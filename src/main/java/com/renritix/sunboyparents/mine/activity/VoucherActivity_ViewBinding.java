/*
 * Binds a VoucherActivity to its layout by fetching each required view by id, casting it and
 * storing it in the activity's field. The back button and both tab labels also get debounced click
 * listeners that call the activity's onClick with the tapped view. unbind undoes this: it nulls
 * the fields, removes the three listeners and clears target, so a second call throws.
 */
package com.renritix.sunboyparents.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.mine.view.IphoneTreeView;

public class VoucherActivity_ViewBinding<T extends VoucherActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so that unbind can still detach their listeners after
   * the target's fields are nulled.
   */
  private View commenBackView;

  private View tvUnusedView;

  private View tvExpiredView;

  @UiThread
  public VoucherActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws with this description if the id is missing from source, and castView
    // throws if the view is not an ImageView, so layout mismatches fail at bind time.
    view = Utils.findRequiredView(source, R.id.commen_back, "field 'commenBack' and method 'onClick'");
    target.commenBack = Utils.castView(view, R.id.commen_back, "field 'commenBack'", ImageView.class);
    commenBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    target.commenRight = Utils.findRequiredViewAsType(source, R.id.commen_right, "field 'commenRight'", ImageView.class);
    // Both tab labels route to the same onClick as the back button, which then switches tabs by
    // the view's id.
    view = Utils.findRequiredView(source, R.id.tv_unused, "field 'tvUnused' and method 'onClick'");
    target.tvUnused = Utils.castView(view, R.id.tv_unused, "field 'tvUnused'", TextView.class);
    tvUnusedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expired, "field 'tvExpired' and method 'onClick'");
    target.tvExpired = Utils.castView(view, R.id.tv_expired, "field 'tvExpired'", TextView.class);
    tvExpiredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUnusedLine = Utils.findRequiredViewAsType(source, R.id.tv_unused_line, "field 'tvUnusedLine'", TextView.class);
    target.tvExpiredLine = Utils.findRequiredViewAsType(source, R.id.tv_expired_line, "field 'tvExpiredLine'", TextView.class);
    // The two tree views and the empty layout are the views onClick and the data callbacks toggle,
    // so binding them here must happen before those run.
    target.listviewVoucherUnused = Utils.findRequiredViewAsType(source, R.id.listview_voucher_unused, "field 'listviewVoucherUnused'", IphoneTreeView.class);
    target.listviewVoucherExpired = Utils.findRequiredViewAsType(source, R.id.listview_voucher_expired, "field 'listviewVoucherExpired'", IphoneTreeView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null only at the end of unbind, so this guard rejects any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenBack = null;
    target.commenTitle = null;
    target.commenRight = null;
    target.tvUnused = null;
    target.tvExpired = null;
    target.tvUnusedLine = null;
    target.tvExpiredLine = null;
    target.listviewVoucherUnused = null;
    target.listviewVoucherExpired = null;
    target.layoutEmpty = null;

    // Clearing each listener releases the anonymous listener that captured target, so the views
    // stop keeping the activity reachable.
    commenBackView.setOnClickListener(null);
    commenBackView = null;
    tvUnusedView.setOnClickListener(null);
    tvUnusedView = null;
    tvExpiredView.setOnClickListener(null);
    tvExpiredView = null;

    this.target = null;
  }
}
