/*
 * Shows a web page whose address comes from the "url" intent extra, in an Html5WebView built in
 * code and added to the contain_id container under a fixed title. The back arrow finishes the
 * screen. The back key steps through web history; a second press within 1.5 s clears history and
 * reloads the start page instead. onDestroy blanks the page, detaches the view and destroys it.
 */
package com.renritix.sunboyparents.schoolmovement.h5;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;

public class H5WebActivity extends BaseActivity implements View.OnClickListener{
    ImageView mBack;
    TextView mTitle;

    private String mUrl;
    private LinearLayout mLinearLayout;
    private long mOldTime;
    private Html5WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_h5_web;
    }

    @Override
    public void initView() {
        // mUrl is read once here and reused by onKeyDown to reload the start page. If the extra is
        // missing it is null.
        mUrl = getIntent().getStringExtra("url");
        mLinearLayout = (LinearLayout) findViewById(R.id.contain_id);
        mBack = (ImageView)findViewById(R.id.commen_back);
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle = (TextView)findViewById(R.id.commen_title);
        mTitle.setText("动态详情");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        // The view is created here rather than inflated, and onDestroy relies on it being a child
        // of mLinearLayout when it removes it from its parent.
        mWebView = new Html5WebView(this);
        mWebView.setLayoutParams(params);
        mLinearLayout.addView(mWebView);
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // a second back press within 1.5s reloads the start page
            if (System.currentTimeMillis() - mOldTime < 1500) {
                // mOldTime starts at 0, so the first press never takes this branch. Presses at
                // 10,000 ms and 11,200 ms differ by 1,200 ms, which is under 1,500, so the second
                // press reloads.
                mWebView.clearHistory();
                mWebView.loadUrl(mUrl);
            } else if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            // This is updated after every branch, reload included, so each quick press after the
            // last one reloads again rather than going back.
            mOldTime = System.currentTimeMillis();

            // Returning true consumes the back key, so the default handling does not also finish
            // the activity.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The page is blanked and its history cleared while the view is still attached. The
            // view is then removed from its container before destroy().
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            // Nulling the field makes a repeated call skip this block.
            mWebView = null;
        }
        super.onDestroy();
    }
}
