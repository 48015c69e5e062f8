/*
 * Shows a school web page in a WebView and lets the user share it. initView reads the "url" extra
 * and loads it with the current school id as a query parameter. It then starts getSchoolinfo,
 * whose response fills content, imgurl and the isSchoolinfo flag that the share button reads. A
 * share tap before that response has been parsed shows a toast and requests the info again. The
 * back key steps back through the page history before closing, and onDestroy tears the WebView
 * down and cancels the tagged request.
 */
package com.renritix.sunboyparents.jpushreceiver;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.school.bean.SchoolInfoBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.commen_title_layout)
    RelativeLayout commenTitleLayout;
    @BindView(R.id.wv_yuer_xiangqing)
    WebView wvParentingDetail;
    @BindView(R.id.activity_parenting_detail)
    LinearLayout activityParentingDetail;
    private WebSettings settings;
    private String url;
    private String content;
    private String imgurl;
    private String schoolid;
    private String title;
    private String schoolname;
    /**
     * Set true only in onResponse once the body parses. It stays false after a network error or a
     * parse failure, and that makes the share button fetch again instead of sharing.
     */
    private boolean isSchoolinfo = false;
    @BindView(R.id.commen_right_second)
    ImageView commenRightSecond;

    @Override
    public int getLayoutId() {
        return R.layout.activity_parenting_detail;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // getExtras() is read without a null check, so the starting Intent must carry a "url"
        // string extra.
        url = intent.getExtras().getString("url");
        schoolname=userInfoManager.getCurSchoolName();
        schoolid=userInfoManager.getCurSchoolId();
        commenBack.setVisibility(View.VISIBLE);
        commenRight.setVisibility(View.VISIBLE);
        commenRightSecond.setVisibility(View.INVISIBLE);
        commenTitle.setText(userInfoManager.getCurSchoolName());
        commenRight.setImageResource(R.drawable.parenting_share);
        commenRightSecond.setImageResource(R.drawable.selector_parenting_collection);
        settings = wvParentingDetail.getSettings();
        settings.setBuiltInZoomControls(true);//支持缩放

        //设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        wvParentingDetail.setWebViewClient(new WebViewClient());
        wvParentingDetail.setWebChromeClient(new WebChromeClient());
        // The school id is appended as "?schoolid=...". onClick builds the shared link the same
        // way, so the page shown and the page shared have the same address.
        wvParentingDetail.loadUrl(url+"?schoolid="+schoolid);
        getSchoolinfo();
    }

    @Override
    public void setListener() {

    }

    /**
     * commen_right_second is bound to this method but has no case below, so tapping it does
     * nothing.
     */
    @OnClick({R.id.commen_back, R.id.commen_right,R.id.commen_right_second})
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.commen_back:
                    finish();
                    break;
                case R.id.commen_right:
                    // The share uses the school name as its title, the trimmed description, and
                    // the image URL taken from getSchoolinfo's response.
                    if (isSchoolinfo) {
                        UMImage image = new UMImage(this, imgurl);
                        UMWeb web = new UMWeb(url + "?schoolid="+schoolid);
                        web.setTitle(schoolname);
                        web.setThumb(image);
                        web.setDescription(content);
                        new ShareAction(this)
                                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(umShareListener)
                                .open();
                    }else {
                        Toast.makeText(this, " 分享失败，请重试", Toast.LENGTH_SHORT).show();
                        // Requests the info again so that a later tap can share.
                        getSchoolinfo();
                    }
                    break;


            }

        }
    }

    private void getSchoolinfo() {
        // The school id goes in the query string even though the request is sent as a POST.
        String getUrl = "http://manage.schoolportal.example/portal/adminx/json/ajaxMicrositeSchoolInfo_getMicrositeSchoolInfoBySchoolId.action?schoolid=" + schoolid;
        OkHttpUtils
                .post()
                .url(getUrl)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // A progress dialog covers the request, and onAfter closes it whether the
                        // call succeeded or failed.
                        ShowProgressDialog("请稍后...");
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        CloseProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            SchoolInfoBean schoolInfoBean = new Gson().fromJson(response, SchoolInfoBean.class);
                            // A missing message still counts as loaded. The share then goes out
                            // with an empty description and a default image URL.
                            if (schoolInfoBean.getMessage()!=null){
                                isSchoolinfo=true;
                                content=schoolInfoBean.getMessage().getSchool_info();
                                imgurl = schoolInfoBean.getMessage().getSchoolImgs();
                                // Descriptions over 40 characters are cut to their first 30. A
                                // 50-character text becomes 30 characters, while a 35-character
                                // one stays whole.
                                if (content.length() > 40) {
                                    content = content.substring(0, 30);
                                }
                            }else {
                                isSchoolinfo=true;
                                content="";
                                imgurl = "http://manage.schoolportal.example/micrositeuploadimg/micrositeschoolinfo/yuansuojianjiemoren.png";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Callbacks for the share sheet opened in onClick. onActivityResult forwards results to the
     * share API so that these callbacks can run.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(WebViewActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(WebViewActivity.this, platform + " 分享失败，请您稍后再试", Toast.LENGTH_SHORT).show();
            // After a failed share, the school info is fetched again, the same as on the toast
            // path in onClick.
            getSchoolinfo();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(WebViewActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the WebView's own pause and resume in step with the activity's lifecycle.
        wvParentingDetail.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wvParentingDetail.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is cleared, hidden and destroyed before super.onDestroy. The field is then
        // nulled so nothing later touches the destroyed view.
        if (wvParentingDetail != null) {
                wvParentingDetail.clearCache(true);
                wvParentingDetail.clearHistory();
                wvParentingDetail.removeAllViews();
                wvParentingDetail.setVisibility(View.GONE);
                wvParentingDetail.removeAllViews();
                wvParentingDetail.destroy();
                wvParentingDetail = null;
        }
        super.onDestroy();
        // Cancels any getSchoolinfo request still in flight, so its callbacks do not run against a
        // finished activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isTrue;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first steps through the page history. Only at the first page does it finish
                // the activity. Other keys return false without further handling here.
                if (wvParentingDetail.canGoBack()) {
                    wvParentingDetail.goBack();
                    isTrue = true;
                } else {
                    isTrue = false;
                    finish();
                }
                break;
            default:
                isTrue = false;
                break;
        }
        return isTrue;
    }
}
