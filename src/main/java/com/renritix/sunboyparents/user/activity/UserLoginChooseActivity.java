/*
 * Full-screen entry screen with two choices. Login opens UserLoginActivity, and register opens
 * UserRegisterActivity with a title extra that the register screen shows in its header.
 */
package com.renritix.sunboyparents.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseFullScreenActivity;

public class UserLoginChooseActivity extends BaseFullScreenActivity {

    @BindView(R.id.user_login)
    Button userLogin;
    @BindView(R.id.user_register)
    Button userRegister;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login_choose;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }


    /**
     * ButterKnife binds both ids to this one method, so the branch is chosen by view id. The
     * register branch passes its header text under the key "title", which UserRegisterActivity
     * reads in initView.
     */
    @OnClick({R.id.user_login, R.id.user_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_login:
                Intent intent = new Intent(this, UserLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.user_register:
                Intent intent2=new Intent(this,UserRegisterActivity.class);
                intent2.putExtra("title","用户激活");
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

}
