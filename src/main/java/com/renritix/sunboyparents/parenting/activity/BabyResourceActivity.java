/*
 * Shows one web page in a WebView, taken from the "url" extra, under a titled bar whose back icon
 * closes the screen; the system back key first steps back through the page's own history.
 */
package com.renritix.sunboyparents.parenting.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;

/**
 * 育儿资源（儿歌、故事、食谱等）网页
 */
public class BabyResourceActivity extends BaseActivity {

    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_baby_resource;
    }

    @Override
    public void initView() {
        ImageView back = (ImageView) findViewById(R.id.commen_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.commen_title)).setText("育儿资源");
        webView = (WebView) findViewById(R.id.wv_baby_resource);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // Needs extras on the intent; with none, getExtras() returns null and this line throws.
        webView.loadUrl(getIntent().getExtras().getString("url"));
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
