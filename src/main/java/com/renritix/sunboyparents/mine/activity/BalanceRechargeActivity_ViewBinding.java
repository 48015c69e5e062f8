/*
 * Wires BalanceRechargeActivity's annotated fields to the views in its layout and sends taps on
 * both pay rows to its onClick(View), passing the tapped view. The constructor binds all five
 * fields and both listeners. unbind undoes that once, and a second call throws.
 */
package com.renritix.sunboyparents.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class BalanceRechargeActivity_ViewBinding<T extends BalanceRechargeActivity> implements Unbinder {
  protected T target;

  /**
   * Held only for unbind: the Alipay row, whose listener has to be removed later.
   */
  private View view2131755344;

  /**
   * Held the same way for the WeChat row.
   */
  private View view2131755345;

  @UiThread
  public BalanceRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source, and the quoted description appears in
    // the message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.chargeEv = Utils.findRequiredViewAsType(source, R.id.charge_ev, "field 'chargeEv'", EditText.class);
    target.userCharge = Utils.findRequiredViewAsType(source, R.id.user_charge, "field 'userCharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_by_zhifubao, "field 'payByZhifubao' and method 'onClick'");
    target.payByZhifubao = Utils.castView(view, R.id.pay_by_zhifubao, "field 'payByZhifubao'", LinearLayout.class);
    view2131755344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so that onClick can switch on its id to choose the channel.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_by_weixin, "field 'payByWeixin' and method 'onClick'");
    target.payByWeixin = Utils.castView(view, R.id.pay_by_weixin, "field 'payByWeixin'", LinearLayout.class);
    view2131755345 = view;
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
    // A second unbind finds target null and fails before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.chargeEv = null;
    target.userCharge = null;
    target.payByZhifubao = null;
    target.payByWeixin = null;

    // Removing both listeners releases the reference to target that each one captured.
    view2131755344.setOnClickListener(null);
    view2131755344 = null;
    view2131755345.setOnClickListener(null);
    view2131755345 = null;

    this.target = null;
  }
}
