/*
 * Wires a VipUserActivity to its inflated layout by looking up the required views in source,
 * casting them and storing them into the activity's fields. Four of them, the back button and
 * three pay rows, also get click listeners that forward to the activity's onClick. The constructor
 * must run once per view hierarchy, and unbind reverses it by nulling every field it set and
 * detaching the listeners. A second unbind call is rejected.
 */
package com.renritix.sunboyparents.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.mine.view.MultiLineRadioGroup;

public class VipUserActivity_ViewBinding<T extends VipUserActivity> implements Unbinder {
  protected T target;

  /**
   * These raw views are kept apart from the target's fields so that unbind can still reach them to
   * remove their listeners after the target's fields are nulled.
   */
  private View backBtnView;

  private View linearZhifuboPayView;

  private View linearWeixinPayView;

  private View linearWalletPayView;

  @UiThread
  public VipUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message if source has no view with this
    // id, so a layout that drops the id fails here at bind time.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    // castView throws if the found view is not an ImageView; the same view object is then kept
    // both in the target field and in backBtnView.
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops rapid repeat taps before they reach doClick, so one tap
    // triggers target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are fetched and cast in one step; a missing id or wrong class
    // throws here just as for the clickable ones.
    target.radioGroupChilds = Utils.findRequiredViewAsType(source, R.id.radio_group_childs, "field 'radioGroupChilds'", MultiLineRadioGroup.class);
    target.radioGroupPrice = Utils.findRequiredViewAsType(source, R.id.radio_group_price, "field 'radioGroupPrice'", MultiLineRadioGroup.class);
    target.radioGroupCoupon = Utils.findRequiredViewAsType(source, R.id.radio_group_coupon, "field 'radioGroupCoupon'", MultiLineRadioGroup.class);
    target.noCouponTv = Utils.findRequiredViewAsType(source, R.id.no_coupon_tv, "field 'noCouponTv'", TextView.class);
    target.linearCoupon = Utils.findRequiredViewAsType(source, R.id.linear_coupon, "field 'linearCoupon'", LinearLayout.class);
    target.natureTv = Utils.findRequiredViewAsType(source, R.id.nature_tv, "field 'natureTv'", TextView.class);
    target.naturePrice = Utils.findRequiredViewAsType(source, R.id.nature_price, "field 'naturePrice'", TextView.class);
    target.currentTv = Utils.findRequiredViewAsType(source, R.id.current_tv, "field 'currentTv'", TextView.class);
    target.currentPriceTv = Utils.findRequiredViewAsType(source, R.id.current_price_tv, "field 'currentPriceTv'", TextView.class);
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'couponPrice'", TextView.class);
    target.endPrice = Utils.findRequiredViewAsType(source, R.id.end_price, "field 'endPrice'", TextView.class);
    // All four click listeners call the same target.onClick with the tapped view, so the activity
    // has to tell the back button and the three pay rows apart by that view.
    view = Utils.findRequiredView(source, R.id.linear_zhifubo_pay, "field 'linearZhifuboPay' and method 'onClick'");
    target.linearZhifuboPay = Utils.castView(view, R.id.linear_zhifubo_pay, "field 'linearZhifuboPay'", LinearLayout.class);
    linearZhifuboPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_weixin_pay, "field 'linearWeixinPay' and method 'onClick'");
    target.linearWeixinPay = Utils.castView(view, R.id.linear_weixin_pay, "field 'linearWeixinPay'", LinearLayout.class);
    linearWeixinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_wallet_pay, "field 'linearWalletPay' and method 'onClick'");
    target.linearWalletPay = Utils.castView(view, R.id.linear_wallet_pay, "field 'linearWalletPay'", LinearLayout.class);
    linearWalletPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call finds null here and throws instead
    // of touching views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields drops its references to the old hierarchy.
    target.backBtn = null;
    target.radioGroupChilds = null;
    target.radioGroupPrice = null;
    target.radioGroupCoupon = null;
    target.noCouponTv = null;
    target.linearCoupon = null;
    target.natureTv = null;
    target.naturePrice = null;
    target.currentTv = null;
    target.currentPriceTv = null;
    target.couponPrice = null;
    target.endPrice = null;
    target.linearZhifuboPay = null;
    target.linearWeixinPay = null;
    target.linearWalletPay = null;

    // Removing each listener drops the anonymous listener, which holds the final target, so the
    // view no longer keeps the activity reachable.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    linearZhifuboPayView.setOnClickListener(null);
    linearZhifuboPayView = null;
    linearWeixinPayView.setOnClickListener(null);
    linearWeixinPayView = null;
    linearWalletPayView.setOnClickListener(null);
    linearWalletPayView = null;

    // This is done last so that the guard at the top catches any later unbind.
    this.target = null;
  }
}
