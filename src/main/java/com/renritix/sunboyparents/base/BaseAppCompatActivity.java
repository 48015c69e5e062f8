package com.renritix.sunboyparents.base;

/**
 * AppCompat 页面基类
 */
public abstract class BaseAppCompatActivity extends BaseActivity {
}
