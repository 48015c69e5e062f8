package com.renritix.sunboyparents.base;

/**
 * 带 support Fragment 的页面基类（AppCompatActivity 本身就是 FragmentActivity）
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
