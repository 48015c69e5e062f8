/*
 * Shows a static about screen. getLayoutId supplies the layout, initView shows the back arrow and
 * sets the title, and tapping the arrow closes the activity.
 */
package com.renritix.sunboyparents.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("关于我们");
    }

    @Override
    public void setListener() {

    }

    /**
     * Bound to the back arrow; finishing returns to the previous screen.
     */
    @OnClick(R.id.commen_back)
    public void onClick() {
        finish();
    }
}
