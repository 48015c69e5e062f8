/*
 * Shows one article in a WebView with two title-bar actions: sharing it through the Umeng share
 * panel and adding it to the user's collection on the server. initView copies the article's data
 * from the intent extras into fields, and the share and collect actions read only those fields
 * later. Share outcomes arrive at umShareListener, helped by onActivityResult passing results on
 * to the share SDK. A successful collect marks the second right icon selected.
 */
package com.renritix.sunboyparents.parenting.activity;

import android.content.Intent;
import android.os.Bundle;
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

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

/**
 * 育儿文章详情：网页、分享、收藏
 */
public class ParentingDetailActivity extends BaseActivity {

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
    @BindView(R.id.commen_right_second)
    ImageView commenRightSecond;

    /**
     * Read once in initView; url is both the page loaded and the link shared, and id is the
     * article id sent when collecting.
     */
    private String title;
    private String ftitle;
    private String imgurl;
    private String url;
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_parenting_detail;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        ftitle = bundle.getString("ftitle");
        imgurl = bundle.getString("imgurl");
        url = bundle.getString("url");
        id = bundle.getString("id");
        commenBack.setVisibility(View.VISIBLE);
        commenRight.setVisibility(View.VISIBLE);
        commenRightSecond.setVisibility(View.VISIBLE);
        // Falls back to the title "育儿详情" when the intent carries no "classname".
        commenTitle.setText(bundle.getString("classname", "育儿详情"));
        commenRight.setImageResource(R.drawable.parenting_share);
        commenRightSecond.setImageResource(R.drawable.selector_parenting_collection);
        WebSettings settings = wvParentingDetail.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode lets a page laid out for a wider screen open zoomed out
        // to fit the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        wvParentingDetail.setWebViewClient(new WebViewClient());
        wvParentingDetail.setWebChromeClient(new WebChromeClient());
        wvParentingDetail.loadUrl(url);
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.commen_back, R.id.commen_right, R.id.commen_right_second})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.commen_right:
                UMWeb web = new UMWeb(url);
                web.setTitle(title);
                // imgurl becomes the share thumbnail and ftitle the description shown under the
                // title.
                web.setThumb(new UMImage(this, imgurl));
                web.setDescription(ftitle);
                new ShareAction(this)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .open();
                break;
            case R.id.commen_right_second:
                collect();
                break;
            default:
                break;
        }
    }

    /** 收藏这篇文章，收藏后在“我的收藏”里可见 */
    private void collect() {
        // Inside the callback below, id is the request id parameter and hides the article id
        // field, which is read here outside it.
        OkHttpUtils.post().url("http://service.example/app/addArticleCollection.action")
                .addParams("userid", userInfoManager.getUserId())
                .addParams("articleid", id)
                .addParams("type", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ShowToast("收藏失败，请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if ("success".equals(new JSONObject(response).getString("result"))) {
                        // Selecting the icon lets the selector drawable set in initView show the
                        // collected state.
                        commenRightSecond.setSelected(true);
                        ShowToast("收藏成功");
                    } else {
                        ShowToast("收藏失败，请稍后再试");
                    }
                } catch (Exception e) {
                    // A reply that is not JSON or has no "result" key ends here with the same
                    // message as a network failure.
                    ShowToast("收藏失败，请稍后再试");
                }
            }
        });
    }

    /**
     * Created with the activity, so it exists before the share button can be pressed; onStart
     * needs no action.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ParentingDetailActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ParentingDetailActivity.this, platform + " 分享失败，请您稍后再试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ParentingDetailActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the Umeng share SDK, which needs it to report shares that
        // returned from another app's screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
