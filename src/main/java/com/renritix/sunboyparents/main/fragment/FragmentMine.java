/*
 * "Mine" tab showing the parent's avatar, nickname and account, a wallet panel, and links to
 * profile, student, reading, collection, service, about and settings screens. Profile data comes
 * from a POST that runs on initView, on every hide or show, and after the profile screen returns
 * with request code 0. The wallet panel is hidden or shown in onResume and onHiddenChanged based
 * on userInfoManager's child flag, and its figures are fetched by a GET only in onResume. Both
 * responses are parsed with Gson, and any parsing or null failure is caught and printed, leaving
 * the views as they were.
 */
package com.renritix.sunboyparents.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseFragment;
import com.renritix.sunboyparents.main.bean.UserMessageBean;
import com.renritix.sunboyparents.main.util.SpicalUtil;
import com.renritix.sunboyparents.mine.activity.AboutUsActivity;
import com.renritix.sunboyparents.mine.activity.ClientServiceActivity;
import com.renritix.sunboyparents.mine.activity.MyCollectActivity;
import com.renritix.sunboyparents.mine.activity.MySettingActivity;
import com.renritix.sunboyparents.mine.activity.MyWalletActivity;
import com.renritix.sunboyparents.mine.activity.ReadInfoActivity;
import com.renritix.sunboyparents.mine.activity.StudentMessageActivity;
import com.renritix.sunboyparents.mine.activity.UserInfoActivity;
import com.renritix.sunboyparents.mine.bean.UserWalletInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FragmentMine extends BaseFragment {
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.user_avatar)
    CircleImageView userAvatar;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.enter_user_info)
    RelativeLayout enterUserInfo;
    @BindView(R.id.mine_student_info)
    LinearLayout mineStudentInfo;
    @BindView(R.id.mine_read_info)
    LinearLayout mineReadInfo;
    @BindView(R.id.mine_mine_collect)
    LinearLayout mineMineCollect;
    @BindView(R.id.mine_guest_service)
    LinearLayout mineGuestService;
    @BindView(R.id.mine_about_us)
    LinearLayout mineAboutUs;
    @BindView(R.id.mine_setting)
    LinearLayout mineSetting;
    @BindView(R.id.value_pocket_money)
    TextView valuePocketMoney;
    @BindView(R.id.value_coupon_count)
    TextView valueCouponCount;
    @BindView(R.id.value_integral)
    TextView valueIntegral;
    @BindView(R.id.billing_alarm)
    ImageView billingAlarm;
    @BindView(R.id.my_wallet)
    LinearLayout myWallet;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        commenTitle.setText("我的");
        getParentInfo();
    }

    /**
     * Posts the login account with clientType "01", then fills avatar, nickname and username only
     * when the response message equals "success"; a network error is ignored.
     */
    private void getParentInfo() {
        String url = "http://xiaoxue.example/sunshinebaby/api/user/userInfoByIndex.do ";
        Map<String, String> params = new HashMap<>();
        // Concatenating with an empty string turns a null account into the text "null" rather than
        // a missing parameter.
        params.put("userName", "" + userInfoManager.getLoginAccount());
        params.put("clientType", "01");
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    UserMessageBean userMessageBean = gson.fromJson(response, UserMessageBean.class);
                    // A null message, result or user info throws here, and the catch below
                    // swallows it, so a malformed reply simply leaves the header unchanged.
                    if (userMessageBean.getMessage().equals("success")){
                        // Glide shows the default avatar drawable if the image URL fails to load.
                        Glide.with(context).load(userMessageBean.getResult().getUserInfo().getHeadimg()).
                                error(R.drawable.default_teacher_avator).into(userAvatar);
                        userName.setText(userMessageBean.getResult().getUserInfo().getNickname());
                        userPhone.setText(userMessageBean.getResult().getUserInfo().getUsername());

                    }


                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.enter_user_info, R.id.mine_student_info, R.id.mine_read_info, R.id.mine_mine_collect, R.id.mine_guest_service, R.id.mine_about_us, R.id.mine_setting, R.id.my_wallet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enter_user_info:
                Intent intent = new Intent(context, UserInfoActivity.class);
                // Request code 0 is the one onActivityResult checks in order to reload the profile
                // after the user edits it.
                startActivityForResult(intent, 0);

                break;
            case R.id.my_wallet://我的钱包
                // The only branch that builds its intent from getActivity() rather than the
                // context field.
                Intent intent1=new Intent(getActivity(), MyWalletActivity.class);
                startActivity(intent1);
                break;
            case R.id.mine_student_info:
                intent = new Intent(context, StudentMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_read_info:
                intent = new Intent(context, ReadInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_mine_collect:
                intent = new Intent(context, MyCollectActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_setting:
                intent = new Intent(context, MySettingActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_guest_service:
                intent = new Intent(context, ClientServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.mine_about_us:
                intent = new Intent(context, AboutUsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the exact string "1" hides the wallet; any other value shows it and refetches the
        // balances on each resume.
        if (userInfoManager.getChildFlag().equals("1")){
            myWallet.setVisibility(View.GONE);
        }else {
            myWallet.setVisibility(View.VISIBLE);
            getWalletInfo();
        }

    }

    /**
     * Profile data is refetched on both hiding and showing, but wallet visibility is updated only
     * when the fragment becomes visible, and wallet figures are not refetched here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getParentInfo();
        if (!hidden) {
            if (userInfoManager.getChildFlag().equals("1")){
                myWallet.setVisibility(View.GONE);
            }else {
                myWallet.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is ignored, so the profile is reloaded even when the user backs out of the
        // profile screen without saving.
        if (requestCode == 0) {
            reFreshData();
        }
    }

    /**
     * Public entry for reloading the header from outside, and the same as calling getParentInfo.
     */
    public void reFreshData() {
        getParentInfo();
    }
    /**
     * Fetches balance, coupons, points and the pending-bill marker by GET with the user id
     * appended to the query string; errors are only printed.
     */
    private void getWalletInfo(){

        String getUrl = "http://manage.example/portal/ajaxPuser_gotUserAsset.action?app=parent&userid="+userInfoManager.getUserId();
            OkHttpUtils.get().url(getUrl).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        UserWalletInfo userWalletInfo = new Gson().fromJson(response, UserWalletInfo.class);
                        // The balance is divided by 100f, so 1234 shows as the currency symbol
                        // followed by 12.34, and 1200 shows as 12.0.
                        valuePocketMoney.setText(SpicalUtil.getRMBSymbol()+userWalletInfo.getUser().getAvailable_balance()/100f);
                        // Appending an empty string makes the argument a String, so setText never
                        // treats the number as a resource id.
                        valueCouponCount.setText(userWalletInfo.getUser().getAvailable_coupons()+"");
                        valueIntegral.setText(userWalletInfo.getUser().getIntegral()+"");
                        // The bill marker is shown only when hasbills is true and is hidden
                        // otherwise, so a stale marker clears on the next resume.
                        if (userWalletInfo.getUser().isHasbills()){
                            billingAlarm.setVisibility(View.VISIBLE);
                        }else {
                            billingAlarm.setVisibility(View.GONE);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

    }

}
