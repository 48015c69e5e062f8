/*
 * Searches for a user by phone text and lets the user open the found profile. Each edit that
 * leaves the search box longer than ten characters posts a search request. A successful response
 * fills in the nickname and avatar, stores the match's id and account, and shows the result panel.
 * A tap on that panel passes the stored account and id to SearchAddFriendActivity. Responses are
 * applied only while the box still holds the text they were requested for.
 */
package com.renritix.sunboyparents.message.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.message.bean.MyInfoBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

public class AddFriendActivity extends BaseActivity {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;

    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.user_nick)
    TextView userNick;
    @BindView(R.id.searched_user)
    LinearLayout searchedUser;

    /**
     * Account and id of the last successful match. Each success overwrites them, and they are not
     * cleared when the panel is hidden.
     */
    private String user_account;
    private String user_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_friends;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("添加好友");
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String search_phone_num = editable.toString();
                // Eleven or more characters trigger a search, for example an 11-digit phone
                // number. At ten or fewer the panel is hidden and no request is sent. Each further
                // keystroke past ten sends another request.
                if (search_phone_num.length()>10){
                    requestUser(search_phone_num);
                }else {
                   searchedUser.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setListener() {

    }

    /**
     * 搜索用户
     */
    private void requestUser(String phoneNum) {
        String requestUrl = "http://server.example/app/api/rongyun/searchFriends.do?userName="
                + phoneNum;
        OkHttpUtils.post().url(requestUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A failed request hides the panel only if the box still shows the text it
                // searched for, so a failure of an older query does not hide a newer result.
                if (phoneNum.equals(searchEdit.getText().toString())) {
                    searchedUser.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Drops a response whose query no longer matches the box, so a slow answer for
                // earlier text cannot overwrite the panel for the current text.
                if (!phoneNum.equals(searchEdit.getText().toString())) {
                    return;
                }
                try {
                    MyInfoBean myInfoBean = new Gson().fromJson(response,MyInfoBean.class);
                    // Only a "success" message shows the panel and stores the id and account. Any
                    // other message hides the panel.
                    if (myInfoBean.getMessage().equals("success")){
                        searchedUser.setVisibility(View.VISIBLE);
                        user_id = myInfoBean.getResult().getUserid();
                        user_account = myInfoBean.getResult().getUserName();
                        userNick.setText(myInfoBean.getResult().getNickName());
                        Glide.with(AddFriendActivity.this).load(myInfoBean.getResult().getHeadimg()).error(R.drawable.default_avator).into(userIcon);
                    } else {
                        searchedUser.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    searchedUser.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        });
    }
    @OnClick({R.id.searched_user, R.id.commen_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searched_user:
                Intent intent = new Intent(AddFriendActivity.this, SearchAddFriendActivity.class);
                // Both extras hold the values stored by the latest successful search.
                intent.putExtra("userTel",user_account);
                intent.putExtra("userId",user_id);
                startActivity(intent);
                break;
            case R.id.commen_back:
                finish();
                break;
        }
    }
}
