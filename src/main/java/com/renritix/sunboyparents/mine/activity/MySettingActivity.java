/*
 * Settings screen with a push-notification switch and a cache-clearing row. The switch starts from
 * the saved alarm flag. Each toggle resumes or stops JPush, shows a toast and saves the new flag,
 * so the next visit starts from it. The cache row reads the displayed size, clears the internal
 * cache, measures again and reports how much was cleared.
 */
package com.renritix.sunboyparents.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import cn.jpush.android.api.JPushInterface;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.mine.util.DataCleanManager;
import com.renritix.sunboyparents.util.ToastUtil;

public class MySettingActivity extends BaseActivity {



    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.message_alarm_switch)
    SwitchView messageAlarmSwitch;
    @BindView(R.id.catch_size)
    TextView catchSize;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {

        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("设置");

        GetCacheSize();
        messageAlarmSwitch.setOpened(userInfoManager.getAlarmSwitch());

    }

    @Override
    public void setListener() {

        messageAlarmSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                JPushInterface.resumePush(MySettingActivity.this);
                ShowToast("消息提醒已开启");
                // Puts the switch in the on position so its look matches the push state just
                // resumed, then saves the flag.
                messageAlarmSwitch.setOpened(true);
                userInfoManager.setAlarmSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                JPushInterface.stopPush(MySettingActivity.this);
                ShowToast("消息提醒已关闭");
                messageAlarmSwitch.setOpened(false);
                userInfoManager.setAlarmSwitch(false);

            }
        });

    }





    //获取缓存大小
    private void GetCacheSize() {
        // Fallback text shown when measuring fails, since the exception is only logged.
        String cacheSize = "0m";
        try {
            cacheSize = DataCleanManager.getCacheSize(getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        catchSize.setText(cacheSize);
    }


    @OnClick({R.id.commen_back, R.id.linear_clear_catch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.linear_clear_catch:
                // The size is read from the label before clearing, so the toast reports the amount
                // removed. If the label showed "3.2M", the toast ends with "3.2M" even though the
                // label then shows the new size.
                String cacheSize = catchSize.getText().toString();
                DataCleanManager.cleanInternalCache(this);
                // Measures again so the label shows what is left after clearing.
                GetCacheSize();
                ToastUtil.ShowToast(this, "成功清除缓存" + cacheSize);
                break;
        }

    }
}
