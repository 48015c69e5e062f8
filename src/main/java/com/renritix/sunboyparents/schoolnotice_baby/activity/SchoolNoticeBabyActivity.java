/*
 * Shows kindergarten notices: the title bar gets a visible back arrow that finishes the activity
 * and the title text, and SchoolNoticeBabyFragment fills notice_baby_container.
 */
package com.renritix.sunboyparents.schoolnotice_baby.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseFragmentActivity;
import com.renritix.sunboyparents.schoolnotice_baby.fragment.SchoolNoticeBabyFragment;

/** Kindergarten notices (BABYNOTICE tile): a title bar over SchoolNoticeBabyFragment. */
public class SchoolNoticeBabyActivity extends BaseFragmentActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_notice_baby;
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
        ((TextView) findViewById(R.id.commen_title)).setText("班级通知");
        // The fragment is added only if the container is empty; after the activity is recreated
        // the fragment manager restores the old fragment, and adding again would stack a second
        // one.
        if (getSupportFragmentManager().findFragmentById(R.id.notice_baby_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.notice_baby_container, new SchoolNoticeBabyFragment())
                    .commit();
        }
    }

    /**
     * Nothing to do here: both listeners are set in initView.
     */
    @Override
    public void setListener() {
    }
}
