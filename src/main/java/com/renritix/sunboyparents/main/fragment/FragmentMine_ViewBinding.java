/*
 * Binds FragmentMine's sixteen annotated view fields to an inflated layout, and routes clicks from
 * eight of those views to the fragment's single onClick(View). For each clickable view the
 * constructor finds it, casts it into the target field, keeps a private reference and installs a
 * debouncing listener that passes the clicked view on, so FragmentMine can dispatch by id. unbind
 * nulls all sixteen fields, detaches the eight listeners through the kept references and clears
 * target, so a second unbind throws.
 */
package com.renritix.sunboyparents.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinanyouer.com.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMine_ViewBinding<T extends FragmentMine> implements Unbinder {
  /**
   * The fragment being bound; it is null once unbind has run, which is how repeated unbinding is
   * detected.
   */
  protected T target;

  /**
   * Each of these eight view fields exists only so unbind can remove that view's click listener
   * after the fragment's field is cleared.
   */
  private View enterUserInfoView;

  private View mineStudentInfoView;

  private View mineReadInfoView;

  private View mineMineCollectView;

  private View mineGuestServiceView;

  private View mineAboutUsView;

  private View mineSettingView;

  private View myWalletView;

  /**
   * Has to run on the main thread, after the layout is inflated, because it looks up views and
   * attaches listeners.
   */
  @UiThread
  public FragmentMine_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view so the same object can be cast into the target field and also
    // given a listener.
    View view;
    // A missing id or a view of the wrong class throws at bind time, with the quoted field
    // description in the message.
    target.commenTitle = Utils.findRequiredViewAsType(source, R.id.commen_title, "field 'commenTitle'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enter_user_info, "field 'enterUserInfo' and method 'onClick'");
    target.enterUserInfo = Utils.castView(view, R.id.enter_user_info, "field 'enterUserInfo'", RelativeLayout.class);
    enterUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets FragmentMine's onClick switch on its id; all eight
        // listeners call the same method.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_student_info, "field 'mineStudentInfo' and method 'onClick'");
    target.mineStudentInfo = Utils.castView(view, R.id.mine_student_info, "field 'mineStudentInfo'", LinearLayout.class);
    mineStudentInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_read_info, "field 'mineReadInfo' and method 'onClick'");
    target.mineReadInfo = Utils.castView(view, R.id.mine_read_info, "field 'mineReadInfo'", LinearLayout.class);
    mineReadInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_mine_collect, "field 'mineMineCollect' and method 'onClick'");
    target.mineMineCollect = Utils.castView(view, R.id.mine_mine_collect, "field 'mineMineCollect'", LinearLayout.class);
    mineMineCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_guest_service, "field 'mineGuestService' and method 'onClick'");
    target.mineGuestService = Utils.castView(view, R.id.mine_guest_service, "field 'mineGuestService'", LinearLayout.class);
    mineGuestServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about_us, "field 'mineAboutUs' and method 'onClick'");
    target.mineAboutUs = Utils.castView(view, R.id.mine_about_us, "field 'mineAboutUs'", LinearLayout.class);
    mineAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onClick'");
    target.mineSetting = Utils.castView(view, R.id.mine_setting, "field 'mineSetting'", LinearLayout.class);
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four display-only views get no listener and so have no kept reference.
    target.valuePocketMoney = Utils.findRequiredViewAsType(source, R.id.value_pocket_money, "field 'valuePocketMoney'", TextView.class);
    target.valueCouponCount = Utils.findRequiredViewAsType(source, R.id.value_coupon_count, "field 'valueCouponCount'", TextView.class);
    target.valueIntegral = Utils.findRequiredViewAsType(source, R.id.value_integral, "field 'valueIntegral'", TextView.class);
    target.billingAlarm = Utils.findRequiredViewAsType(source, R.id.billing_alarm, "field 'billingAlarm'", ImageView.class);
    // The wallet row is bound last but follows the same find, cast, keep and listen steps as the
    // other clickable rows.
    view = Utils.findRequiredView(source, R.id.my_wallet, "field 'myWallet' and method 'onClick'");
    target.myWallet = Utils.castView(view, R.id.my_wallet, "field 'myWallet'", LinearLayout.class);
    myWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper requires a subclass that overrides unbind to call this version, or listeners and
   * fields would stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit a null view reference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commenTitle = null;
    target.userAvatar = null;
    target.userName = null;
    target.userPhone = null;
    target.enterUserInfo = null;
    target.mineStudentInfo = null;
    target.mineReadInfo = null;
    target.mineMineCollect = null;
    target.mineGuestService = null;
    target.mineAboutUs = null;
    target.mineSetting = null;
    target.valuePocketMoney = null;
    target.valueCouponCount = null;
    target.valueIntegral = null;
    target.billingAlarm = null;
    target.myWallet = null;

    // Detaching each listener releases the anonymous class that holds the fragment, so the views
    // no longer keep it reachable.
    enterUserInfoView.setOnClickListener(null);
    enterUserInfoView = null;
    mineStudentInfoView.setOnClickListener(null);
    mineStudentInfoView = null;
    mineReadInfoView.setOnClickListener(null);
    mineReadInfoView = null;
    mineMineCollectView.setOnClickListener(null);
    mineMineCollectView = null;
    mineGuestServiceView.setOnClickListener(null);
    mineGuestServiceView = null;
    mineAboutUsView.setOnClickListener(null);
    mineAboutUsView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    myWalletView.setOnClickListener(null);
    myWalletView = null;

    // Clearing target last arms the guard above for any later call.
    this.target = null;
  }
}
