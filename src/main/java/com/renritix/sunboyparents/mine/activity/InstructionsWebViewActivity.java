/*
 * Shows a fixed help article in a WebView under a title bar whose back arrow finishes the
 * activity. All setup happens in initView, which starts loading the page and then adjusts the
 * WebView settings.
 */
package com.renritix.sunboyparents.mine.activity;

import android.os.Build;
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

public class InstructionsWebViewActivity extends BaseActivity {


    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.webview_id)
    WebView webviewId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_instructions_web_view;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("使用帮助");

        webviewId.loadUrl("https://mp.weixin.qq.com/s/llLTI0MU2wwnWtAsW0ArRg");
        webviewId.getSettings().setBlockNetworkImage(false);
        webviewId.getSettings().setAppCacheEnabled(false);
        webviewId.getSettings().setSupportZoom(false);
        webviewId.getSettings().setJavaScriptEnabled(true);
        // setMixedContentMode exists only from Lollipop (API 21), so the call is guarded. This
        // mode lets an https page load http sub-resources, and below API 21 the WebView keeps its
        // own default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webviewId.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Any WebViewClient being set keeps link navigation inside this WebView instead of handing
        // URLs to an external browser.
        webviewId.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });

    }

    @Override
    public void setListener() {

    }



    /**
     * Bound to the title bar's back arrow, the only click this screen handles.
     */
    @OnClick(R.id.commen_back)
    public void onClick() {
        finish();
    }
}
