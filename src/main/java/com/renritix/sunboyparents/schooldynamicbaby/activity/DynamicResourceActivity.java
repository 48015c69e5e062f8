/*
 * Shows a web page in a full-screen WebView. The caller passes the page address and heading as
 * Intent extras named "url" and "title", and initView reads them, sets the heading, configures the
 * WebView and loads the page. The back arrow closes the screen at once. The hardware back key
 * first walks back through the WebView's own page history and closes the screen only when there is
 * no earlier page.
 */
package com.renritix.sunboyparents.schooldynamicbaby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;

/**
 * Description: 显示网络资源界面
 */
public class DynamicResourceActivity extends BaseActivity {

    @BindView(R.id.wv_baby_resource)
    WebView wvBabyResource;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backbutton)
    ImageView backbutton;
    private WebSettings wSettings;
    private String url;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_resource;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Callers must supply the extras; if the Intent carries none at all, getExtras returns
        // null.
        url = bundle.getString("url");
        title = bundle.getString("title");
        tvTitle.setText(title);
        wSettings = wvBabyResource.getSettings();
        wSettings.setBuiltInZoomControls(true);
        wSettings.setUseWideViewPort(true);
        wSettings.setLoadWithOverviewMode(true);
        wSettings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser, so those pages enter the history that canGoBack checks.
        wvBabyResource.setWebViewClient(new WebViewClient());
        wvBabyResource.loadUrl(url);
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.backbutton})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backbutton:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the key so the screen stays open while history remains;
                // e.g. after going from page A to B to C, two presses return to A and a third
                // finishes.
                if (wvBabyResource.canGoBack()) {
                    wvBabyResource.goBack();
                    return true;
                } else {
                    finish();
                }
                break;
        }
        return false;
    }
}
