package com.renritix.sunboyparents.main.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.itingchunyu.badgeview.BadgeTextView;
import com.jinanyouer.com.R;
import com.umeng.analytics.MobclickAgent;
import com.renritix.sunboyparents.base.AppManager;
import com.renritix.sunboyparents.base.BaseFragmentActivity;
import com.renritix.sunboyparents.guide.activity.GuideVersionActivity;
import com.renritix.sunboyparents.main.bean.RuleBean;
import com.renritix.sunboyparents.main.bean.ServerTimeBean;
import com.renritix.sunboyparents.main.bean.UserPermissionBean;
import com.renritix.sunboyparents.main.bean.WatchTimeRange;
import com.renritix.sunboyparents.main.fragment.FragmentMessage;
import com.renritix.sunboyparents.main.fragment.FragmentMine;
import com.renritix.sunboyparents.main.fragment.FragmentParenting;
import com.renritix.sunboyparents.main.fragment.FragmentSchool;
import com.renritix.sunboyparents.main.service.SingleOnService;
import com.renritix.sunboyparents.update.UpdateChecker;
import com.renritix.sunboyparents.user.activity.UserLoginActivity;
import com.renritix.sunboyparents.user.bean.RongTokenBean;
import com.renritix.sunboyparents.util.CommonUtils;
import com.renritix.sunboyparents.util.RongImContext;
import com.renritix.sunboyparents.util.ToastUtil;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Set;

import okhttp3.Call;

public class MainActivity extends BaseFragmentActivity implements FragmentSchool.OnChangeStudentClick, FragmentSchool.OnStudentAvatarChange, FragmentSchool.ParentingCanEnterInterface, AMapLocationListener {

    @BindView(R.id.rb_school)
    RadioButton rbSchool;
    @BindView(R.id.rb_message)
    RadioButton rbMessage;
    @BindView(R.id.rb_parenting)
    RadioButton rbParenting;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.badge_rela)
    TextView badgeRela;
    @BindView(R.id.rg_main_bottom)
    RadioGroup rgMainBottom;

    private FragmentSchool fragmentSchool;
    private FragmentMessage fragmentMessage;
    private FragmentParenting fragmentParenting;
    private FragmentMine fragmentMine;
    private String mLogintype;
    private String mUsername;
    private int bottomHeight;

    private BadgeTextView mBadgeView;

    public class SingleBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.sunboyparent.singleon")) {

                System.out.println("检测到另有其他设备登录");
                showSingleOnDialog();
            }
        }
    }

    private SingleBroadcastReceiver receiver;

    private long mExitTime = 0; //退出前点击一次时间

    private int showIndex = 1; //记录当前应该显示的frame

    private int babyParentingCanEnter = -1;  // -1 表示未获取  0 表示栏目无需会员  1 表示栏目需要会员
    private int studentParentingCanEnter = -1;  // -1 表示未获取  1 表示可以进入

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        mLogintype = intent.getStringExtra("logintype");
        mUsername = intent.getStringExtra("username");

        // 获取融云token
        getRongImToken();


        //动态注册单点登录的广播接收器
        receiver = new SingleBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sunboyparent.singleon");
        registerReceiver(receiver, filter);

        // 启动单点登录的服务
        intentSingleOn = new Intent(this, SingleOnService.class);
        startService(intentSingleOn);


        //运行后检查更新
        UpdateChecker.checkForDialog(this);

        // 角标
        mBadgeView = new BadgeTextView(this);
        mBadgeView.setVisibility(View.INVISIBLE);
        mBadgeView.setTargetView(badgeRela);
        mBadgeView.setFocusable(false);

        getMainBottomHeight();

        //展示版本更新引导页
        showGuide();

        //初始化高德
        initAmap();

    }


    private void initAmap() {


        //初始化定位
        mLocationClient = new AMapLocationClient(this);

        //设置定位回调监听
        mLocationClient.setLocationListener(this);

        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // 设置定位间隔
        mLocationOption.setInterval(0);

        // 设置只定位一次
        mLocationOption.setOnceLocation(true);


        mLocationOption.setNeedAddress(true);

        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

    }

    private boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();


        if (isFirst) {

            // 启动定位
            mLocationClient.startLocation();
        }
    }


    @Override
    public void setListener() {
        rgMainBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_school:
                        showIndex = 1;
                        break;
                    case R.id.rb_message:
                        showIndex = 2;
                        break;
                    case R.id.rb_parenting:
                        showIndex = 3;
                        break;
                    case R.id.rb_mine:
                        showIndex = 4;
                        break;
                    default:
                        break;
                }
                if (showIndex == 3) {
                    // 判断应该是哪种渠道进入亲情



                    if (userInfoManager.getChildFlag().equals("0")) {

                        // 栏目需要会员 检查当前宝宝是否续费
                        if (babyParentingCanEnter == 1) {
                            if (userInfoManager.getUserCurBabyVipFlag()) {
                                ShowFragment();
                            } else
                                Toast.makeText(MainActivity.this, "栏目权限提示： 抱歉，您还未续费哦~", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // 栏目无需会员 直接展示
                        if (babyParentingCanEnter == 0) {
                            ShowFragment();
                            return;
                        }

                        // 二者皆未知  进行请求
                        testCanEnter();


                    } else {

                        // 如果已经有可以进入的权限
                        if (studentParentingCanEnter == 1) {

                            ShowFragment();
                            return;

                        }


                        // 权限未知 进行请求
                        getStudentPermission();

                    }
                } else {

                    ShowFragment();

                }
            }
        });

        rbSchool.performClick();
    }

    private void showGuide() {


        try {
            PackageManager pm = getPackageManager();
            //  获取包的信息
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            int versionCode = pi.versionCode;

            if (userInfoManager.getVersionCodeGuide() < versionCode && versionCode > 1) {

                Intent intent = new Intent(this, GuideVersionActivity.class);
                intent.putExtra("versionCode", versionCode);
                startActivity(intent);

            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    private void getStudentPermission() {

        String getUrl = "http://school.example/sunshinebaby/api/school/listSchoolIdAll.do?schoolId=" + userInfoManager.getCurSchoolId();
        System.out.println(getUrl);
        OkHttpUtils.post()
                .url(getUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.ShowToast(MainActivity.this, "网络连接不可用");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            UserPermissionBean userPermissionBean = new Gson().fromJson(response, UserPermissionBean.class);

                            if (userPermissionBean.getCode().equals("0")) {

                                if (userPermissionBean.getResult().getListSchoolIdAll() == null) {

                                    return;
                                }

                                studentParentingCanEnter = userPermissionBean.getResult().getListSchoolIdAll().getParentingFlag();

                                if (studentParentingCanEnter == 1){
                                    ShowFragment();
                                } else {
                                    Toast.makeText(MainActivity.this, "栏目权限提示： 抱歉，暂无权限进入哦~", Toast.LENGTH_SHORT).show();
                                }



                            }
                        } catch (Exception e) {

                            e.printStackTrace();

                        }
                    }
                });


    }

    // 验证是否可以进入
    private void testCanEnter() {

        String ruleUrl = "http://manage.example/portal/getSchoolManager.action?schoolid=" + userInfoManager.getCurSchoolId();
        OkHttpUtils.get().url(ruleUrl).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        ToastUtil.ShowToast(MainActivity.this, "网络连接不可用");

                    }

                    @Override
                    public void onResponse(String response, int id) {


                        try {
                            RuleBean ruleBean = new Gson().fromJson(response, RuleBean.class);
                            babyParentingCanEnter = ruleBean.getMsg().getParenting().equals("1") ? 1 : 0;
                            if (babyParentingCanEnter == 1) {
                                if (userInfoManager.getUserCurBabyVipFlag()) {
                                    ShowFragment();
                                } else {

                                    testVipCanEnter();
                                }
                            } else if (babyParentingCanEnter == 0) {
                                ShowFragment();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.ShowToast(MainActivity.this, "网络连接不可用");
                        }

                    }
                });


    }

    private void testVipCanEnter() {

        String getUrl = "http://manage.example/portal/portal/getUserVideoTime.action?username=" + userInfoManager.getUserName() + "&babyid=" + userInfoManager.getCurBabyId();
        OkHttpUtils.get()
                .url(getUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtil.ShowToast(MainActivity.this, "网络连接不可用");
                    }

                    @Override
                    public void onResponse(String response, int id) {


                        try {


                            WatchTimeRange watchTimeRange = new Gson().fromJson(response, WatchTimeRange.class);

                            // 通过获取的时间戳 验证是不是续费的需求
                            checkVipFlag(watchTimeRange.getMsg().getWatchendtime());

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.ShowToast(MainActivity.this, "网络连接不可用");
                        }

                    }
                });


    }


    private void checkVipFlag(final String endtime) {

        String serverTimeUrl = "http://manage.example/portal/getServiceTime.action";

        OkHttpUtils.get()
                .url(serverTimeUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.ShowToast(MainActivity.this, "网络连接不可用");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ServerTimeBean serverTimeBean = new Gson().fromJson(response, ServerTimeBean.class);

                            //将收费截止时间和服务器时间做对比
                            if (CommonUtils.compare_date(endtime, serverTimeBean.getServiceTimeStr1()) == 1) {

                                // 可以正常使用
                                userInfoManager.setUserCurBabyVipFlag(true);
                                ShowFragment();


                            } else {

                                // 提示未续费
                                userInfoManager.setUserCurBabyVipFlag(false);
                                Toast.makeText(MainActivity.this, "栏目权限提示： 抱歉，您还未续费哦~", Toast.LENGTH_SHORT).show();


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.ShowToast(MainActivity.this, "网络连接不可用");
                        }

                    }
                });
    }


    private void ShowFragment() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();


        if (fragmentSchool != null && !fragmentSchool.isHidden()) {
            transaction.hide(fragmentSchool);
        }

        if (fragmentMessage != null && !fragmentMessage.isHidden())
            transaction.hide(fragmentMessage);

        if (fragmentParenting != null && !fragmentParenting.isHidden())
            transaction.hide(fragmentParenting);

        if (fragmentMine != null && !fragmentMine.isHidden())
            transaction.hide(fragmentMine);

        if (fragmentSchool != null) {
            fragmentSchool.refreshBabyInfo();
        }

        switch (showIndex) {
            case 1:
                if (fragmentSchool == null) {
                    fragmentSchool = new FragmentSchool();
                    Bundle bundle = new Bundle();
                    bundle.putString("logintype", "" + mLogintype);
                    bundle.putString("username", "" + mUsername);
                    fragmentSchool.setArguments(bundle);
                    fragmentSchool.setOnChangeStudentClick(MainActivity.this);//接口回调传值
                    fragmentSchool.setOnStudentAvatarChange(MainActivity.this); //头像修改回调
                    fragmentSchool.setParentingCanEnterInterface(MainActivity.this);
                    transaction.add(R.id.fragment_continer, fragmentSchool);
                }
                transaction.show(fragmentSchool);
                break;
            case 2:
                if (fragmentMessage == null) {
                    fragmentMessage = new FragmentMessage();
                    transaction.add(R.id.fragment_continer, fragmentMessage);
                }
                transaction.show(fragmentMessage);
                break;

            case 3:
                if (fragmentParenting == null) {
                    fragmentParenting = new FragmentParenting();
                    Bundle bundle = new Bundle();
                    bundle.putInt("height", bottomHeight);
                    fragmentParenting.setArguments(bundle);
                    transaction.add(R.id.fragment_continer, fragmentParenting);
                }
                transaction.show(fragmentParenting);
                break;

            case 4:
                if (fragmentMine == null) {
                    fragmentMine = new FragmentMine();
                    transaction.add(R.id.fragment_continer, fragmentMine);
                }
                transaction.show(fragmentMine);
                break;

            default:
                break;
        }

        //将所有事务一次性提交
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();

            } else {
                RongIM.getInstance().disconnect();


                AppManager.getAppManager().AppExit(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();

        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        stopService(intentSingleOn);

        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }

    }

    @Override
    public void onChangeStudentClicked() {

        if (fragmentMessage != null) {
            fragmentMessage.OnRefreshData();
        }
    }

    @Override
    public void onStudentAvatarChanged() {
        if (fragmentMine != null)
            fragmentMine.reFreshData();
    }

    @Override
    public void BabyCanEnter(int result) {
        babyParentingCanEnter = result;
    }

    @Override
    public void StudentCanEnter(int result) {
        studentParentingCanEnter = result;
    }


    private Intent intentSingleOn;
    private Dialog singleOnDialog;
    private Button confirm;

    private void showSingleOnDialog() {

        if (singleOnDialog == null) {

            View unFollowUserView = LayoutInflater.from(this).inflate(R.layout.dialog_single_on, null);
            singleOnDialog = new Dialog(this, R.style.dialog_normal);
            singleOnDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
            singleOnDialog.setContentView(unFollowUserView);
            singleOnDialog.setCancelable(false);
            singleOnDialog.setCanceledOnTouchOutside(false);
            confirm = (Button) unFollowUserView.findViewById(R.id.confirm);

        }

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onProfileSignOff();


                userInfoManager.LogoutReset();
                RongIM.getInstance().logout();

                // 清除极光推送别名
                setAlias();
                AppManager.getAppManager().finishAllActivity();
                Intent intentLogin = new Intent(MainActivity.this, UserLoginActivity.class);
                startActivity(intentLogin);

            }
        });


        singleOnDialog.show();
        WindowManager.LayoutParams lp = singleOnDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        singleOnDialog.getWindow().setAttributes(lp);
    }


    private void setAlias() {


        mHandler2.sendMessage(
                mHandler2.obtainMessage(1001,
                        ""));
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    System.out.println("[PushService]设置别名与tag成功");
                    break;

                case 6002:
                    System.out.println("[PushService]设置别名与tag失败");
                    // 延迟 10 秒来调用 Handler 设置别名
                    mHandler2.sendMessageDelayed(
                            mHandler2.obtainMessage(1001, alias),
                            1000 * 10);
                    break;
                default:
                    break;
            }
        }
    };


    private void connect(String token) {

        if (getApplicationInfo().packageName.equals(CommonUtils.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {

                    System.out.println("RongIm TokenIncorrect");
                }

                /**
                 * 连接融云成功
                 *
                 * @param userid
                 *            当前token 对应的用户id
                 */
                @Override
                public void onSuccess(String userid) {


                    System.out.println("RongIm 连接成功");
                    setUnreadMsg();

                    RongImContext.getInstance(MainActivity.this);

                }

                /**
                 * 连接融云失败
                 *
                 * @param errorCode
                 *            错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                    System.out.println("RongIm " + errorCode);
                }
            });
        }
    }

    /**
     * 监听目标会话的未读消息
     */

    private void setUnreadMsg() {

        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM, Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.APP_PUBLIC_SERVICE};
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new MyReceiveUnreadCountChangedListener(), conversationTypes);

    }


    /**
     * 获取未读信息监听器
     */
    private class MyReceiveUnreadCountChangedListener implements RongIM.OnReceiveUnreadCountChangedListener {


        @Override
        public void onMessageIncreased(int i) {


            if (i > 0) {
                mBadgeView.setBadgeCount(i).
                        setBackgroundColor(Color.parseColor("#F43530")).
                        setmDefaultRadius(20);
                mBadgeView.setVisibility(View.VISIBLE);

            } else {
                mBadgeView.setVisibility(View.INVISIBLE);

            }


        }
    }

    public void getMainBottomHeight() {
        ViewTreeObserver vto = rgMainBottom.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rgMainBottom.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                bottomHeight = rgMainBottom.getHeight(); //获取高度

            }
        });
    }

    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //解析定位结果，

                System.out.println("定位成功");
                isFirst = false;


                UserInfoManager.getInstance(getApplicationContext()).setUserLng(aMapLocation.getLongitude() + "");
                UserInfoManager.getInstance(getApplicationContext()).setUserLat(aMapLocation.getLatitude() + "");

                UserInfoManager.getInstance(getApplicationContext()).setUserCityCode((aMapLocation.getAdCode()));
                UserInfoManager.getInstance(getApplicationContext()).setUserCityName(aMapLocation.getProvince() == null ? "" : (aMapLocation.getProvince()) + (aMapLocation.getCity() == null ? "" :

                        (aMapLocation.getCity()) + (aMapLocation.getDistrict() == null ? "" : aMapLocation.getDistrict() + (aMapLocation.getRoad() == null ? "" : aMapLocation.getRoad()))));

            } else {
                //打印错误码ErrCode和错误信息errInfo

                System.out.println("location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());

            }
        }
    }


    private void getRongImToken() {
        String getTokenUrl = "http://school.example/sunshinebaby/api/rongyun/getToken.do?userName=" + userInfoManager.getUserName();


        System.out.println("******" + userInfoManager.getUserNick() + userInfoManager.getUserHeaderUrl());


        OkHttpUtils.post()
                .url(getTokenUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            RongTokenBean rongTokenBean = new Gson().fromJson(response, RongTokenBean.class);
                            userInfoManager.setRongImToken(rongTokenBean.getResult().getToken());
                            // 获取结束 生成融云服务
                            connect(userInfoManager.getRongImToken());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
