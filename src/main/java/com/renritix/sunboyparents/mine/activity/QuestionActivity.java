/*
 * Shows a fixed page of common questions in a WebView, under the shared back arrow and title bar;
 * tapping the back arrow closes the screen.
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

public class QuestionActivity extends BaseActivity {

    //常见问题
    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.questionwebview_id)
    WebView questionwebviewId;
    /**
     * The fixed page address; nothing is added to it before loading.
     */
    private String url = "https://mp.weixin.qq.com/s/CUSTDisRlYLGzWjjlZEgFg";

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("常见问题");
        questionwebviewId.loadUrl(url);
        // Network images are allowed, app cache and zoom are turned off, and JavaScript is turned
        // on for the page.
        questionwebviewId.getSettings().setBlockNetworkImage(false);
        questionwebviewId.getSettings().setAppCacheEnabled(false);
        questionwebviewId.getSettings().setSupportZoom(false);
        questionwebviewId.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            questionwebviewId.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        questionwebviewId.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.commen_back)
    public void onClick() {
        finish();
    }
}
