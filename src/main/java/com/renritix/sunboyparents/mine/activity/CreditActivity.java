package com.renritix.sunboyparents.mine.activity;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;

/**
 * The points mall: shows the page at the address it is given ("url"), under a title bar coloured with
 * "navColor" / "titleColor" (e.g. "#ffa236"); the title is the page's own. Back steps back in the page's
 * history before it closes the screen.
 */
public class CreditActivity extends BaseActivity {

    private ImageView commenBack;
    private TextView commenTitle;
    private WebView creditWebview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit;
    }

    @Override
    public void initView() {
        commenBack = (ImageView) findViewById(R.id.commen_back);
        commenTitle = (TextView) findViewById(R.id.commen_title);
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.comment_title_layout);
        creditWebview = (WebView) findViewById(R.id.credit_webview);
        commenBack.setVisibility(View.VISIBLE);
        String navColor = getIntent().getStringExtra("navColor");
        String titleColor = getIntent().getStringExtra("titleColor");
        try {
            if (navColor != null) {
                titleLayout.setBackgroundColor(Color.parseColor(navColor));
            }
        } catch (IllegalArgumentException e) {
            // a colour the parser does not know keeps the layout's own
        }
        try {
            if (titleColor != null) {
                commenTitle.setTextColor(Color.parseColor(titleColor));
            }
        } catch (IllegalArgumentException e) {
            // a colour the parser does not know keeps the layout's own
        }
        creditWebview.getSettings().setJavaScriptEnabled(true);
        creditWebview.setWebViewClient(new WebViewClient());
        creditWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                commenTitle.setText(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            creditWebview.loadUrl(url);
        }
    }

    @Override
    public void setListener() {
        commenBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (creditWebview.canGoBack()) {
            creditWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
