/*
 * Steps through four full-screen guide images, one per tap. On the tap after the last image, it
 * stores the version code passed in the intent and closes. Every key press is swallowed, so the
 * guide can't be left early.
 */
package com.renritix.sunboyparents.guide.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;

public class GuideVersionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_guide)
    ImageView ivGuide;
    @BindView(R.id.activity_guide_wallet)
    FrameLayout activityGuideWallet;
    private int[] guideArray = {R.drawable.newversion_guide_one, R.drawable.newversion_guide_two, R.drawable.newversion_guide_three, R.drawable.newversion_guide_four};
    /**
     * Index into guideArray of the image on screen; initView shows index 0.
     */
    private int tag = 0;
    private int versionCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_version;
    }

    @Override
    public void initView() {
        // Falls back to 0 when the launching intent carries no versionCode extra.
        versionCode = getIntent().getIntExtra("versionCode", 0);
        ivGuide.setImageResource(guideArray[0]);
    }

    @Override
    public void setListener() {
        ivGuide.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        tag++;
        // Taps one to three show indices 1 to 3, and the fourth tap makes tag 4 and finishes. The
        // limit is written as 4 rather than guideArray.length, so it has to change with the array.
        if (tag < 4) {
            ivGuide.setImageResource(guideArray[tag]);
        } else {
            userInfoManager.setVersionCodeGuide(versionCode);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks every key as handled, so back and all other keys do nothing on this
        // screen.
        return true;
    }
}
