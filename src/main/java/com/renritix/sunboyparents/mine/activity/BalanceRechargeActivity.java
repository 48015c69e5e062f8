/*
 * Lets the user recharge a wallet balance through Alipay or WeChat with the Ping++ SDK. On start,
 * getWalletInfo shows the current balance, and the amount typed into chargeEv is cut to two
 * decimals as it changes. Tapping either pay row validates the amount and calls requestPay.
 * requestPay asks the server for a charge and passes it to Pingpp.createPayment. The SDK's outcome
 * comes back through onActivityResult, where only "success" closes the screen.
 */
package com.renritix.sunboyparents.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.pingplusplus.android.Pingpp;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.main.util.SpicalUtil;
import com.renritix.sunboyparents.mine.bean.PayBean;
import com.renritix.sunboyparents.mine.bean.UserWalletInfo;
import com.renritix.sunboyparents.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class BalanceRechargeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Channel codes sent as the channel parameter; the click handler picks one of them for each
     * pay row.
     */
    private static final String CHANNEL_WECHAT = "wx";
    private static final String CHANNEL_ALIPAY = "alipay";
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.charge_ev)
    EditText chargeEv;
    @BindView(R.id.user_charge)
    TextView userCharge;
    @BindView(R.id.pay_by_zhifubao)
    LinearLayout payByZhifubao;
    @BindView(R.id.pay_by_weixin)
    LinearLayout payByWeixin;
    private String currentAmount = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_recharge;
    }

    /**
     * 处理 charge 返回的结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        Intent（目的）,这里传过来支付的结果信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                // Any pay_result other than the four handled values passes without a message.
                if (result.equals("success")) {
                    ToastUtil.ShowToast(this, "支付成功");
                    finish();
                } else if (result.equals("fail")) {
                    ToastUtil.ShowToast(this, "支付失败");
                } else if (result.equals("cancel")) {
                    ToastUtil.ShowToast(this, "支付取消");
                } else if (result.equals("invalid")) {
                    ToastUtil.ShowToast(this, "支付插件未安装");
                }
            }//end if
        }//end if
    }//end onActivityResult

    @Override
    public void initView() {
        //设置调试模式
        Pingpp.enableDebugLog(true);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getWalletInfo();
    }

    @Override
    @OnClick({R.id.pay_by_zhifubao,
            R.id.pay_by_weixin})
    public void onClick(View view) {
        // The checks run in order and stop at the first failure: empty text asks for an amount,
        // text that isNumber rejects asks for a valid one, and only text that isNumber accepts is
        // parsed, where a value of zero or less is refused.
        String amount = chargeEv.getText().toString();

        if (amount.equals("")) {
            ToastUtil.ShowToast(this, "请输入充值金额");
        } else if (!SpicalUtil.isNumber(amount)) {
            ToastUtil.ShowToast(this, "请输入正确的充值金额");
        } else if (Double.parseDouble(amount) <= 0) {
            ToastUtil.ShowToast(this, "充值金额不能小于0");
        } else {

            // Both rows share this handler and the view id chooses the channel; the amount is sent
            // as the typed text, not as the parsed double.
            switch (view.getId()) {
                case R.id.pay_by_zhifubao:
                    requestPay(String.valueOf(amount), CHANNEL_ALIPAY);
                    break;
                case R.id.pay_by_weixin:
                    requestPay(String.valueOf(amount), CHANNEL_WECHAT);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setListener() {
        chargeEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable edt) {

                String temp = edt.toString();

                // 小数点后最多保留两位
                int posDot = temp.indexOf(".");
                // With no dot (-1) or a leading dot (0) the method returns early, so ".123" keeps
                // all its digits.
                if (posDot <= 0)
                    return;
                // Removes the single character at posDot + 3: for "1.234", posDot is 1 and 5 - 1 -
                // 1 = 3 > 2, so delete(4, 5) drops the '4' and leaves "1.23".
                if (temp.length() - posDot - 1 > 2) {
                    edt.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    /**
     * @param amount 充值金额
     */
    private void requestPay(String amount, String channel) {

        // Posts userid, amount, channel and the fixed app value "parent" as form parameters; the
        // reply is expected to carry the charge that the SDK needs.
        String payStr = "http://manage.example/app/ajaxRecharge_recharge.action";

        OkHttpUtils.post()
                .url(payStr)
                .addParams("userid", userInfoManager.getUserId())
                .addParams("amount", amount)
                .addParams("channel", channel)
                .addParams("app", "parent")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);

                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.ShowToast(BalanceRechargeActivity.this, "获取数据异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("555555 Charge " + response);

                        try {
                            PayBean payBean = new Gson().fromJson(response, PayBean.class);
                            // On "success", payBean.getPay() goes to the SDK, whose outcome
                            // arrives later in onActivityResult; any other result, a parse failure
                            // or a network error shows the same generic toast.
                            if (payBean.getResult().equals("success")) {
                                /**
                                 * Pingpp.createPayment() 的参数
                                 * 第一个是当前 activity，第二个是 charge 的 json 字符串
                                 */
                                Pingpp.createPayment(BalanceRechargeActivity.this, payBean.getPay());
                            } else {
                                ToastUtil.ShowToast(BalanceRechargeActivity.this, "获取数据异常");
                            }
                        } catch (Exception e) {
                            ToastUtil.ShowToast(BalanceRechargeActivity.this, "获取数据异常");
                        }
                    }
                });

    }

    /**
     * Fetches the balance with a GET that carries app and userid in the query; failures only print
     * a stack trace, so userCharge keeps the text it had in the layout.
     */
    private void getWalletInfo() {
        String getUrl = "http://manage.example/app/" +
                "ajaxPuser_gotUserAsset.action?app=parent&userid=" + userInfoManager.getUserId();

        OkHttpUtils.get()
                .url(getUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            UserWalletInfo walletInfo = new Gson().fromJson(response, UserWalletInfo.class);
                            // The balance is divided by 100 for display, so 12345 shows as the RMB
                            // symbol followed by 123.45.
                            userCharge.setText(SpicalUtil.getRMBSymbol() +
                                    walletInfo.getUser().getAvailable_balance() / 100f);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


}
