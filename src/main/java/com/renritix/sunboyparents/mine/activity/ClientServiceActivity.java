/*
 * Shows the customer-service screen: a back arrow, a row that places a phone call, a row that
 * opens the usage-help web page, and a row that opens QuestionActivity. Clicks arrive through
 * ButterKnife bindings on the two onClick overloads. A call needs the CALL_PHONE permission on API
 * 23 and later. So a tap either calls at once or first asks for the permission, and
 * onRequestPermissionsResult places the call once the user grants it.
 */
package com.renritix.sunboyparents.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.zhy.m.permission.MPermissions;

/**
 * 客服界面
 */

public class ClientServiceActivity extends BaseActivity {


    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;

    @BindView(R.id.server_pic)
    TextView serverPic;
    @BindView(R.id.free_server_tel)
    LinearLayout freeServerTel;
    @BindView(R.id.linear_instructions)
    LinearLayout linearInstructions;
    @BindView(R.id.instruction_id)
    LinearLayout instructionId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_client_service;
    }

    @Override
    public void initView() {

        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("客户服务");

    }

    @Override
    public void setListener() {

    }


    /**
     * One handler serves these three views and branches on the view id; instruction_id has its own
     * no-argument handler further down.
     */
    @OnClick({R.id.commen_back, R.id.free_server_tel, R.id.linear_instructions})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;

            //打电话功能
            case R.id.free_server_tel:
                // Runtime permission checks exist only from API 23; on older versions CALL_PHONE
                // is granted at install time, so the call goes ahead directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 1 is not checked on the result side; any result whose first
                        // entry is a grant triggers the call.
                        MPermissions.requestPermissions(this, 1, Manifest.permission.CALL_PHONE);

                    } else {
                        callPhone();
                    }
                } else {
                    callPhone();
                }
                break;

            case R.id.linear_instructions:
                Intent intent = new Intent(ClientServiceActivity.this, InstructionsWebViewActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void callPhone() {
        // ACTION_CALL dials straight away rather than opening the dialer, which is why CALL_PHONE
        // must be held before this runs.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read because a single permission is requested. An empty array,
        // which Android delivers when the request is interrupted, counts as a refusal and shows
        // the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone();
        } else {
            ShowToast("已拒绝拨打电话");
        }
    }


    @OnClick(R.id.instruction_id)
    public void onClick() {

        Intent intent = new Intent(ClientServiceActivity.this, QuestionActivity.class);
        startActivity(intent);

    }
}
