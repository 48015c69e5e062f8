/*
 * Connects MyWalletActivity's view fields to the views in a layout and sends taps on the back
 * button, the points row and the coupon row to its onClick. The constructor fills every field and
 * attaches the three listeners. unbind reverses this and can run once; a second call throws.
 */
package com.renritix.sunboyparents.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the three clickable views so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View view2131755341;

  private View view2131755464;

  private View view2131755467;

  @UiThread
  public MyWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    view2131755341 = view;
    // Each click is forwarded with the clicked view, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.integralCount = Utils.findRequiredViewAsType(source, R.id.integral_count, "field 'integralCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_integral, "field 'linearIntegral' and method 'onClick'");
    target.linearIntegral = Utils.castView(view, R.id.linear_integral, "field 'linearIntegral'", LinearLayout.class);
    view2131755464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // textView is bound but gets no listener.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.valuePocketMoney = Utils.findRequiredViewAsType(source, R.id.value_pocket_money, "field 'valuePocketMoney'", TextView.class);
    target.valueCouponCount = Utils.findRequiredViewAsType(source, R.id.value_coupon_count, "field 'valueCouponCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_coupon, "field 'linearCoupon' and method 'onClick'");
    target.linearCoupon = Utils.castView(view, R.id.linear_coupon, "field 'linearCoupon'", LinearLayout.class);
    view2131755467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myWalletMenu = Utils.findRequiredViewAsType(source, R.id.my_wallet_menu, "field 'myWalletMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check stops a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.integralCount = null;
    target.linearIntegral = null;
    target.textView = null;
    target.valuePocketMoney = null;
    target.valueCouponCount = null;
    target.linearCoupon = null;
    target.myWalletMenu = null;

    // Listeners are removed through the stored views, because the target's fields are already null
    // here.
    view2131755341.setOnClickListener(null);
    view2131755341 = null;
    view2131755464.setOnClickListener(null);
    view2131755464 = null;
    view2131755467.setOnClickListener(null);
    view2131755467 = null;

    this.target = null;
  }
}
