/*
 * Shows the child's school and class, read from userInfoManager, and opens the class information
 * or teacher team screen from two of its rows. Only the back arrow and the third and fourth rows
 * react to taps. The first two rows are bound but only display text.
 */
package com.renritix.sunboyparents.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;

public class ReadInfoActivity extends BaseActivity {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.schoolname_id)
    TextView schoolnameId;
    @BindView(R.id.layout1_id)
    RelativeLayout layout1Id;
    @BindView(R.id.class_id)
    TextView classId;
    @BindView(R.id.layout2_id)
    RelativeLayout layout2Id;
    @BindView(R.id.layout3_id)
    RelativeLayout layout3Id;
    @BindView(R.id.layout4_id)
    RelativeLayout layout4Id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_info;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("就读信息");
        schoolnameId.setText(userInfoManager.getCurSchoolName());
        // The grade and class names are joined with no separator, so grade A and class 2 show as
        // A2.
        classId.setText(userInfoManager.getGradeNmae() +userInfoManager.getUserCurBabyClassName());
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.commen_back, R.id.layout3_id, R.id.layout4_id})
    public void onClick(View view) {
        // Back closes this screen; each of the other two cases starts a new screen on top of this
        // one.
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.layout3_id://跳转到班级信息页面

                Intent classInfo = new Intent(this, ClassInfoActivity.class);
                startActivity(classInfo);
                break;
            case R.id.layout4_id://跳转到教师团队

                Intent intent = new Intent(this, TeacherTeamActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
