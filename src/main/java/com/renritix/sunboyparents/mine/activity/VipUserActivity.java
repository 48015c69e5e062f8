/*
 * Sells a VIP subscription for one of the user's children, priced by a chosen fee plan and an
 * optional coupon, and paid through Ping++ (Alipay or WeChat) or the wallet balance. initView
 * starts two server reads in parallel: the child list and the fee plans. The coupon list is read
 * only after the fee plans have loaded. Each list becomes dynamically built radio buttons, and the
 * selection listeners write shared fields (babyid, confirgId, term, currentPrice, offersType,
 * couponid) that calculateFinalPrice turns into finalPrice. A payment click sends those fields to
 * the open-service endpoint; after a successful payment a second call reports the pay status and
 * the activity finishes.
 */
package com.renritix.sunboyparents.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.pingplusplus.android.Pingpp;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.main.util.SpicalUtil;
import com.renritix.sunboyparents.mine.bean.BabyListBean;
import com.renritix.sunboyparents.mine.bean.CouponBeans;
import com.renritix.sunboyparents.mine.bean.OpenVipBean;
import com.renritix.sunboyparents.mine.bean.OpenVipPayBean;
import com.renritix.sunboyparents.mine.bean.OpenVipWithBalanceBean;
import com.renritix.sunboyparents.mine.bean.OpeningFeeBean;
import com.renritix.sunboyparents.mine.bean.UserWalletInfo;
import com.renritix.sunboyparents.mine.util.ViewIdGenerator;
import com.renritix.sunboyparents.mine.view.MultiLineRadioGroup;
import com.renritix.sunboyparents.util.ProgressDialogUtil;
import com.renritix.sunboyparents.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class VipUserActivity extends BaseActivity {
    /**
     * Channel value sent as the "channel" parameter for third-party payment; the Alipay click
     * passes the same literal string directly instead of using this constant.
     */
    private static final String CHANNEL_ALIPAY = "alipay";
    private static final String CHANNEL_WECHAT = "wx";
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.radio_group_childs)
    MultiLineRadioGroup radioGroupChilds;
    @BindView(R.id.radio_group_price)
    MultiLineRadioGroup radioGroupPrice;
    @BindView(R.id.radio_group_coupon)
    MultiLineRadioGroup radioGroupCoupon;
    @BindView(R.id.nature_tv)
    TextView natureTv;
    @BindView(R.id.nature_price)
    TextView naturePrice;
    @BindView(R.id.current_tv)
    TextView currentTv;
    @BindView(R.id.current_price_tv)
    TextView currentPriceTv;
    @BindView(R.id.coupon_price)
    TextView couponPrice;
    @BindView(R.id.end_price)
    TextView endPrice;
    @BindView(R.id.linear_weixin_pay)
    LinearLayout linearWeixinPay;
    @BindView(R.id.linear_zhifubo_pay)
    LinearLayout linearZhifuboPay;
    @BindView(R.id.linear_coupon)
    LinearLayout linearCoupon;
    @BindView(R.id.no_coupon_tv)
    TextView noCouponTv;
    @BindView(R.id.linear_wallet_pay)
    LinearLayout linearWalletPay;
    private LinearLayout linear_coupon;
    /**
     * Charge object the server returns in OpenService; sendOnPaySuccess reads its order number,
     * uid, id and channel after Ping++ reports success, and does nothing while it is still null.
     */
    private OpenVipPayBean openVipPayBean;
    /**
     * Balance-payment record parsed in OpenServiceWithBalance and read by
     * sendOnPaySuccessWithBalance to build the pay-status report.
     */
    private OpenVipWithBalanceBean openVipWithBalanceBean;

    /**
     * Undiscounted price of the selected plan, shown struck through in naturePrice.
     */
    private float originalPrice = 0.00f;
    /**
     * Price of the selected plan before any coupon; calculateFinalPrice starts from this.
     */
    private float currentPrice = 0.00f;
    /**
     * Amount actually charged; it is recomputed on every plan or coupon change and sent, rounded
     * to two places, as "amount" and "payAmount".
     */
    private float finalPrice = 0.00f;
    /**
     * Coupon kind: "0" means no coupon, "1" a fixed amount off and "2" a percentage off. It stays
     * "0" when the user has no coupons.
     */
    private String offersType = "0";
    private String confirgId = "";
    /**
     * Both discount fields keep their last values when the coupon kind changes;
     * calculateFinalPrice reads only the one that matches offersType.
     */
    private float offersAmount = 0.00f;
    /**
     * Stored as the paid fraction in tenths, so 80 percent off is stored as 2.0.
     */
    private float offersPercent = 0.00f;
    private int term = 0;
    /**
     * Left empty when no coupon is selected, and sent that way as "couponid".
     */
    private String couponid = "";
    private String babyid = "";
    /**
     * The three lists line up with the radio buttons by position: each button's tag is its index
     * here, and the listeners use that tag to look up the bean.
     */
    private ArrayList<BabyListBean.BabiesBean> babiesBeanArrayList = new ArrayList<>();
    private ArrayList<OpeningFeeBean.DictsBean> dictsBeanArrayList = new ArrayList<>();
    private ArrayList<CouponBeans.CouponsBean> couponsBeanArrayList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_user;
    }

    @Override
    public void initView() {
        naturePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //中间横线
        natureTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //中间横线

        // Both requests run at once and their callbacks arrive in any order. Only the coupon
        // request depends on another, and getOpeningFee starts it itself.
        getBabyList();
        getOpeningFee();
    }


    @Override
    public void setListener() {
        radioGroupChilds.setOnCheckedChangeListener(new MultiLineRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ViewGroup group, RadioButton checkedButton) {
                // The tag is the Integer index set when the button was built, so the unboxing cast
                // gives the row in babiesBeanArrayList.
                int index = (int) checkedButton.getTag();
                babyid = babiesBeanArrayList.get(index).getBabyid();
            }
        });

        radioGroupPrice.setOnCheckedChangeListener(new MultiLineRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ViewGroup group, RadioButton checkedButton) {
                int index = (int) checkedButton.getTag();
                // Copies everything the payment request needs from the chosen plan, then reprices
                // with the current coupon so the total follows the new plan.
                term = dictsBeanArrayList.get(index).getTerm();
                confirgId = dictsBeanArrayList.get(index).getId();
                currentPrice = (float) dictsBeanArrayList.get(index).getAmount();
                originalPrice = (float) dictsBeanArrayList.get(index).getOriamt();
                currentPriceTv.setText(SpicalUtil.getRMBSymbol() + SpicalUtil.roundDoubleTwo(currentPrice));
                naturePrice.setText(SpicalUtil.getRMBSymbol() + SpicalUtil.roundDoubleTwo(originalPrice));
                calculateFinalPrice();
            }
        });

        radioGroupCoupon.setOnCheckedChangeListener(new MultiLineRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ViewGroup group, RadioButton checkedButton) {
                int index = (int) checkedButton.getTag();
                offersType = couponsBeanArrayList.get(index).getCouponTemplate().getType();
                couponid = couponsBeanArrayList.get(index).getId();
                // A type "1" coupon shows its fixed amount off; a type "2" coupon turns percentOff
                // into tenths paid, e.g. percentOff 80 gives (100 − 80) / 10 = 2.0, shown as a
                // discount label.
                if (offersType.equals("1")) {
                    offersAmount = (float) couponsBeanArrayList.get(index).getCouponTemplate().getAmountOff();
                    couponPrice.setText("-" + SpicalUtil.getRMBSymbol() + offersAmount);
                } else if (offersType.equals("2")) {
                    offersPercent = (100 - (float) couponsBeanArrayList.get(index).getCouponTemplate().getPercentOff()) / 10;
                    couponPrice.setText(SpicalUtil.roundDoubleTwo(offersPercent) + "折");
                }
                calculateFinalPrice();
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.linear_wallet_pay, R.id.linear_zhifubo_pay, R.id.linear_weixin_pay})
    public void onClick(View view) {
        // The wallet option first checks the balance on the server; the two channel options go
        // straight to OpenService with the channel code.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;

            case R.id.linear_wallet_pay:
                getWalletInfo();
                break;

            case R.id.linear_zhifubo_pay:
                OpenService("alipay");
                break;
            case R.id.linear_weixin_pay:
                OpenService(CHANNEL_WECHAT);
                break;
        }

    }

    /**
     * Worked numbers with currentPrice 100: type "1" with offersAmount 30 gives 70; type "2" with
     * offersPercent 2.0 gives 100 × 0.2 = 20; type "0" gives 100 and shows "none" in the coupon
     * line.
     */
    private void calculateFinalPrice() {
        if (offersType.equals("1")) {
            finalPrice = currentPrice - offersAmount;
        } else if (offersType.equals("2")) {
            finalPrice = currentPrice * (offersPercent / 10);
        } else if (offersType.equals("0")) {
            finalPrice = currentPrice;
            couponPrice.setText("无");
        }
        endPrice.setText(SpicalUtil.getRMBSymbol() + SpicalUtil.roundDoubleTwo(finalPrice));
    }


    private void getBabyList() {
        // The children belong to the logged-in user, identified by both id and name from
        // userInfoManager.
        String getBabyUrl = "http://server.example/api/ajaxService_gotBabiesByUser.action?userid="
                + userInfoManager.getUserId() + "&username=" + userInfoManager.getUserName();
        OkHttpUtils.get().url(getBabyUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("555555 " + response);
                try {
                    BabyListBean babyListBean = new Gson().fromJson(response, BabyListBean.class);
                    // Clearing first keeps the list in step with the buttons built below, which
                    // take their tags from positions in this list.
                    babiesBeanArrayList.clear();
                    babiesBeanArrayList.addAll(babyListBean.getBabies());
                    int babySize = babiesBeanArrayList.size();
                    for (int i = 0; i < babySize; i++) {
                        RadioButton babyButton = new RadioButton(VipUserActivity.this);
                        // Each dynamic button gets a unique id, since a radio group tracks which
                        // button is checked by view id.
                        int viewId = ViewIdGenerator.generateViewId();
                        babyButton.setId(viewId);
                        babyButton.setTag(i);
                        babyButton.setTextColor(getResources().getColor(R.color.textcolor1));
                        babyButton.setButtonDrawable(R.drawable.vip_baby_check_selector);
                        babyButton.setText(babiesBeanArrayList.get(i).getChildname());
                        babyButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
                        babyButton.setPadding(10, 0, 0, 0);
                        radioGroupChilds.addButtons(babyButton);

                        // The first child is preselected, and babyid is also set directly so a
                        // payment can go ahead before the user touches the group.
                        if (i == 0) {
                            babyButton.performClick();
                            babyid = babiesBeanArrayList.get(i).getBabyid();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getOpeningFee() {
        // Fee plans are requested with schoolid 0, and the plans are not tied to the user.
        String getUrl = "http://server.example/api/ajaxSrvcecfg_gotSrvcecfgs.action?schoolid=0";
        OkHttpUtils.get().url(getUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("555555 " + response);
                try {
                    OpeningFeeBean openingFeeBean = new Gson().fromJson(response, OpeningFeeBean.class);
                    dictsBeanArrayList.clear();
                    dictsBeanArrayList.addAll(openingFeeBean.getDicts());
                    int feeTypeSize = dictsBeanArrayList.size();
                    for (int i = 0; i < feeTypeSize; i++) {
                        RadioButton priceButton = new RadioButton(VipUserActivity.this);
                        int viewId = ViewIdGenerator.generateViewId();
                        priceButton.setId(viewId);
                        priceButton.setTag(i);
                        priceButton.setBackgroundResource(R.drawable.vip_price_check_selector);
                        priceButton.setTextColor(getResources().getColorStateList(R.color.selector_text_color_price));
                        // An empty StateListDrawable removes the radio circle, so the checked
                        // state shows only through the background and text-colour selectors.
                        priceButton.setButtonDrawable(new StateListDrawable());
                        String amount = SpicalUtil.roundDoubleTwo((float) dictsBeanArrayList.get(i).getAmount());
                        String displayStr = dictsBeanArrayList.get(i).getName() + "\n" + SpicalUtil.getRMBSymbol() + amount;

                        SpannableString styledText = new SpannableString(displayStr);
                        // The plan name before the newline gets one text style and the price line
                        // gets another. The second span starts at the newline itself, so the
                        // newline is included in it.
                        styledText.setSpan(new TextAppearanceSpan(VipUserActivity.this, R.style.style15), 0, displayStr.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        styledText.setSpan(new TextAppearanceSpan(VipUserActivity.this, R.style.style18), displayStr.indexOf("\n"), displayStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        priceButton.setText(styledText, TextView.BufferType.SPANNABLE);
                        priceButton.setGravity(Gravity.CENTER);
                        radioGroupPrice.addButtons(priceButton);

                        // The first plan's values are set directly before performClick, so prices
                        // and the struck-through label are right even if the group's listener does
                        // not fire.
                        if (i == 0) {
                            term = dictsBeanArrayList.get(i).getTerm();
                            confirgId = dictsBeanArrayList.get(i).getId();
                            currentPrice = (float) dictsBeanArrayList.get(i).getAmount();
                            originalPrice = (float) dictsBeanArrayList.get(i).getOriamt();
                            currentPriceTv.setText(SpicalUtil.getRMBSymbol() + SpicalUtil.roundDoubleTwo(currentPrice));
                            naturePrice.setText(SpicalUtil.getRMBSymbol() + SpicalUtil.roundDoubleTwo(originalPrice));
                            priceButton.performClick();
                        }

                    }
                    // Coupons load only after the plans have set currentPrice, because choosing
                    // the first coupon calls calculateFinalPrice, which needs that price.
                    getUserCoupons();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getUserCoupons() {
        String getUrl = "http://server.example/api/ajaxCoupon_gotUserCoupons.action?app=parent&id="
                + userInfoManager.getUserName() + "&status=0&coupontype=2";
        OkHttpUtils.get().url(getUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("555555 " + response);
                try {
                    CouponBeans couponBeans = new Gson().fromJson(response, CouponBeans.class);
                    couponsBeanArrayList.clear();
                    couponsBeanArrayList.addAll(couponBeans.getCoupons());
                    int couponBeanSize = couponsBeanArrayList.size();

                    // With no coupons the group is hidden and the empty-state text is shown;
                    // offersType keeps "0", so the final price equals the plan price.
                    if (couponBeanSize > 0) {
                        radioGroupCoupon.setVisibility(View.VISIBLE);
                        noCouponTv.setVisibility(View.GONE);
                        for (int i = 0; i < couponBeanSize; i++) {
                            RadioButton couponButton = new RadioButton(VipUserActivity.this);
                            int viewId = ViewIdGenerator.generateViewId();
                            couponButton.setId(viewId);
                            couponButton.setTag(i);
                            couponButton.setBackgroundResource(R.drawable.vip_coupon_check_selector);
                            // A null button drawable hides the radio circle; the coupon background
                            // selector shows which coupon is checked.
                            couponButton.setButtonDrawable(null);


                            String displayStr = "";
                            String couponType = couponsBeanArrayList.get(i).getCouponTemplate().getType();
                            if (couponType.equals("1")) {
                                displayStr = "优惠券" + "\n" + SpicalUtil.getRMBSymbol() + couponsBeanArrayList.get(i).getCouponTemplate().getAmountOff() + "元";
                            } else if (couponType.equals("2")) {
                                float percent = (100 - (float) couponsBeanArrayList.get(i).getCouponTemplate().getPercentOff()) / 10;
                                displayStr = "优惠券" + "\n" + SpicalUtil.roundDoubleTwo(percent) + "折";
                            }

                            SpannableString styledText = new SpannableString(displayStr);
                            styledText.setSpan(new TextAppearanceSpan(VipUserActivity.this, R.style.style11), 0, displayStr.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            styledText.setSpan(new TextAppearanceSpan(VipUserActivity.this, R.style.style14), displayStr.indexOf("\n"), displayStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            couponButton.setText(styledText, TextView.BufferType.SPANNABLE);
                            couponButton.setTextColor(Color.WHITE);
                            couponButton.setGravity(Gravity.CENTER);
                            radioGroupCoupon.addButtons(couponButton);


                            // The first coupon is applied by default, so when coupons exist the
                            // first one is always used unless the user picks another.
                            if (i == 0) {
                                offersType = couponsBeanArrayList.get(i).getCouponTemplate().getType();
                                couponid = couponsBeanArrayList.get(i).getId();
                                if (offersType.equals("1")) {
                                    offersAmount = (float) couponsBeanArrayList.get(i).getCouponTemplate().getAmountOff();
                                    couponPrice.setText("-" + SpicalUtil.getRMBSymbol() + offersAmount);
                                } else if (offersType.equals("2")) {
                                    offersPercent = (100 - (float) couponsBeanArrayList.get(i).getCouponTemplate().getPercentOff()) / 10;
                                    couponPrice.setText(SpicalUtil.roundDoubleTwo(offersPercent) + "折");
                                }
                                couponButton.performClick();
                            }

                        }
                    } else {
                        radioGroupCoupon.setVisibility(View.GONE);
                        noCouponTv.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void OpenService(String payType) {
        // The two-decimal string of finalPrice is compared with 0.01 as a BigDecimal. A 100 coupon
        // on a 100 plan gives 0, which is refused with a toast and sends no request.
        BigDecimal finalAmount = new BigDecimal(SpicalUtil.roundDoubleTwo(finalPrice));
        BigDecimal minAmount = BigDecimal.valueOf(0.01);
        if (finalAmount.compareTo(minAmount) == -1) {
            ToastUtil.ShowToast(this, "充值金额无效，请重新确认");
        } else {
            String openUrl = "http://server.example/api/ajaxService_openService.action";
            System.out.println("555555 " + userInfoManager.getUserId()
                    + " " + babyid
                    + " " + confirgId
                    + " " + payType
                    + " " + term
                    + " " + SpicalUtil.roundDoubleTwo(finalPrice)
                    + " " + couponid);
            // Sends the current selection fields; "amount" is the same rounded finalPrice that was
            // just checked.
            OkHttpUtils.post().url(openUrl)
                    .addParams("userid", userInfoManager.getUserId())
                    .addParams("babyid", babyid)
                    .addParams("cfgid", confirgId)
                    .addParams("channel", payType)
                    .addParams("term", String.valueOf(term))
                    .addParams("amount", SpicalUtil.roundDoubleTwo(finalPrice))
                    .addParams("balance_amount", String.valueOf("0"))
                    .addParams("couponid", couponid)
                    .addParams("app", "parent")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    ToastUtil.ShowToast(VipUserActivity.this, "网络异常，请稍后重试");
                }

                @Override
                public void onResponse(String response, int id) {
                    System.out.println("555555 Pay " + response);
                    try {
                        OpenVipBean openVipBean = new Gson().fromJson(response, OpenVipBean.class);
                        // Only a "success" result contains a usable charge; any other result shows
                        // a data-error toast.
                        if (openVipBean.getPayments().getResult().equals("success")) {
                            // The pay field is a JSON string. It is parsed locally to keep the
                            // order details for the later report, and the same string is passed
                            // unchanged to Ping++, whose result comes back through
                            // onActivityResult.
                            openVipPayBean = new Gson().fromJson(openVipBean.getPayments().getPay(), OpenVipPayBean.class);
                            Pingpp.createPayment(VipUserActivity.this, openVipBean.getPayments().getPay());
                        } else {
                            ToastUtil.ShowToast(VipUserActivity.this, "获取数据异常");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

    }

    private void sendOnPaySuccess() {
        // Without a charge from OpenService there is nothing to report, so nothing is sent.
        if (openVipPayBean != null) {
            StringBuilder builder = new StringBuilder("http://server.example/api/");
            builder.append("ajaxPayJournal_updatePaystatus.action?")
                    .append("changeNo=").append(openVipPayBean.getMerchant_order_no())
                    .append("&parentTel=").append(openVipPayBean.getUid())
                    .append("&payAmount=").append(SpicalUtil.roundDoubleTwo(finalPrice))
                    .append("&userid=").append(userInfoManager.getUserId())
                    .append("&pingid=").append(openVipPayBean.getId())
                    .append("&channel=").append(openVipPayBean.getCharge_essentials().getChannel())
                    .append("&ordertype=").append("openservice");
            // The report goes in as query parameters on a bodyless POST.
            OkHttpUtils.post().url(builder.toString()).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(VipUserActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    // The activity closes whether the report succeeds or fails, because the
                    // payment itself has already gone through.
                    finishActivity();
                }

                @Override
                public void onResponse(String response, int id) {
                    System.out.println("555555 Payw" + response);
                    finishActivity();
                }
            });
        }
    }


    // 获取用户钱包，用于判断余额是否足够支付
    private void getWalletInfo() {
        // Wallet figures are fetched fresh on each click, so the balance check uses the current
        // server value.
        String getUrl = "http://server.example/api/ajaxPuser_gotUserAsset.action?app=parent&userid=" + userInfoManager.getUserId();
        OkHttpUtils.post().url(getUrl).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                ProgressDialogUtil.getInstance().showProgressDialog(VipUserActivity.this, true);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                closeDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    UserWalletInfo userWalletInfo = new Gson().fromJson(response, UserWalletInfo.class);
                    if ("success".equals(userWalletInfo.getResult())) {
                        // The server gives the balance in fen; dividing by 100 gives yuan, e.g.
                        // 12345 becomes 123.45.
                        float balance = userWalletInfo.getUser().getAvailable_balance() / 100f; // 分 → 元
                        // An equal balance is enough: 20.00 available covers a finalPrice of
                        // 20.00.
                        if (balance >= finalPrice) {
                            // The dialog is left open here on purpose, so it spans the next two
                            // requests until finishActivity closes it.
                            OpenServiceWithBalance();
                        } else {
                            ProgressDialogUtil.getInstance().closeProgressDialog();
                            Toast.makeText(VipUserActivity.this, "余额不足，请先充值", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        closeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    closeDialog();
                }
            }
        });
    }

    private void OpenServiceWithBalance() {
        // Same minimum-amount guard as OpenService, but it also closes the dialog opened by
        // getWalletInfo, which would otherwise stay on screen.
        BigDecimal finalAmount = new BigDecimal(SpicalUtil.roundDoubleTwo(finalPrice));
        BigDecimal minAmount = BigDecimal.valueOf(0.01);
        if (finalAmount.compareTo(minAmount) == -1) {
            ProgressDialogUtil.getInstance().closeProgressDialog();
            ToastUtil.ShowToast(this, "充值金额无效，请重新确认");
        } else {
            String openUrl = "http://server.example/api/ajaxService_openService.action";
            System.out.println("555555 " + userInfoManager.getUserId()
                    + " " + babyid
                    + " " + confirgId
                    + " balance"
                    + " " + term
                    + " " + SpicalUtil.roundDoubleTwo(finalPrice)
                    + " " + couponid);
            // Same parameters as the third-party request except that the channel is fixed to
            // "balance".
            OkHttpUtils.post().url(openUrl)
                    .addParams("userid", userInfoManager.getUserId())
                    .addParams("babyid", babyid)
                    .addParams("cfgid", confirgId)
                    .addParams("channel", "balance")
                    .addParams("term", String.valueOf(term))
                    .addParams("amount", SpicalUtil.roundDoubleTwo(finalPrice))
                    .addParams("balance_amount", String.valueOf("0"))
                    .addParams("couponid", couponid)
                    .addParams("app", "parent")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                    closeDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    System.out.println("555555 Pay " + response);
                    try {
                        // The nested "balance" field is itself a JSON string and is parsed
                        // separately into OpenVipWithBalanceBean.
                        JSONObject payments = new JSONObject(response).getJSONObject("payments");
                        String balance = payments.getString("balance");
                        String result = payments.getString("result");
                        // The bean is parsed before the result is checked; a malformed balance
                        // throws into the catch below, which closes the dialog with a
                        // network-error toast.
                        openVipWithBalanceBean = new Gson().fromJson(balance, OpenVipWithBalanceBean.class);
                        if ("success".equals(result)) {
                            sendOnPaySuccessWithBalance();
                        } else {
                            closeDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        closeDialog();
                    }

                }
            });
        }
    }

    private void sendOnPaySuccessWithBalance() {
        // Builds the same pay-status report as sendOnPaySuccess, but from the balance record, with
        // both channel and ordertype set to "balance".
        StringBuilder builder = new StringBuilder("http://server.example/api/");
        builder.append("ajaxPayJournal_updatePaystatus.action?")
                .append("changeNo=").append(openVipWithBalanceBean.getPayment_no())
                .append("&parentTel=").append(openVipWithBalanceBean.getUser())
                .append("&payAmount=").append(SpicalUtil.roundDoubleTwo(finalPrice))
                .append("&userid=").append(userInfoManager.getUserId())
                .append("&pingid=").append(openVipWithBalanceBean.getId())
                .append("&channel=").append("balance")
                .append("&ordertype=").append("balance");
        // On error the activity still finishes, because the balance payment was already accepted;
        // only the success path shows the membership-opened toast.
        OkHttpUtils.post().url(builder.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                finishActivity();
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("555555 Payw" + response);
                Toast.makeText(VipUserActivity.this, "开通会员成功", Toast.LENGTH_SHORT).show();
                finishActivity();
            }
        });
    }

    /**
     * Shared failure exit: it hides the progress dialog and shows a generic network-error toast,
     * leaving the activity open so the user can try again.
     */
    private void closeDialog() {
        ProgressDialogUtil.getInstance().closeProgressDialog();
        Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shared success exit: the dialog is closed before finish so it does not outlive the activity.
     */
    private void finishActivity() {
        ProgressDialogUtil.getInstance().closeProgressDialog();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ping++ returns its outcome here under its own request code; other request codes, and
        // results other than RESULT_OK, are passed over.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // The "pay_result" extra is one of success, fail, cancel or invalid. Only success
                // leads to a server report; the others just show a toast.
                String result = data.getExtras().getString("pay_result");
                if (result.equals("success")) {  // 支付成功
                    // The dialog shown here is closed by finishActivity once sendOnPaySuccess's
                    // report returns.
                    ShowProgressDialog("支付成功,请稍后...");
                    sendOnPaySuccess();
                } else if (result.equals("fail")) {

                    ToastUtil.ShowToast(this, "支付失败");
                } else if (result.equals("cancel")) {

                    ToastUtil.ShowToast(this, "支付取消");
                } else if (result.equals("invalid")) {

                    ToastUtil.ShowToast(this, "支付插件未安装");
                }
            }
        }


    }
}
