/*
 * Makes an activity full screen with no title bar. Both window settings are applied before
 * super.onCreate, because BaseActivity sets the content view there and a window feature must be
 * requested before that.
 */
package com.renritix.sunboyparents.base;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * 全屏页面基类（启动页、登录选择页）
 */
public abstract class BaseFullScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
