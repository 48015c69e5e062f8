/*
 * Lets a parent write a letter, keep it as a draft and publish it. The single draft is kept in the
 * letter SharedPreferences under chaogao. It is loaded into the editor on start, rewritten on each
 * text change and by the save button, and emptied after a successful publish. The from extra picks
 * the mode: chaogao shows the drafts view, and any other value shows the writing view, with the
 * saved draft text placed in the editor in both cases. Publishing sends the trimmed text with the
 * ids and an anonymous flag, and on success posts LetterListRefreshEvent so the letter box
 * reloads.
 */
package com.renritix.sunboyparents.principalletter.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.eventbus.EventBus;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写信
 */
public class WriteLetterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.save)
    public TextView tvSave;
    @BindView(R.id.backbutton)
    public ImageView ivBack;
    @BindView(R.id.title)
    public TextView tvTitle;
    @BindView(R.id.etcontent)
    public EditText etContent;
    @BindView(R.id.cbAnonymous)
    public CheckBox cbAnonymous;
    @BindView(R.id.llwriteletter)
    public LinearLayout llWriteLetter;
    @BindView(R.id.ivNoChaoGao)
    public ImageView ivNoChaoGao;
    @BindView(R.id.btnPublish)
    public Button btnPublish;
    /**
     * Draft text read once in onCreate; it is an empty string when nothing is saved.
     */
    private String strChaoGao;
    /**
     * Mode passed by the caller as the from extra; it is null if the extra is absent.
     */
    private String from;
    private String userid = "";
    private String classId = "";
    private String schoolId = "";
    private String babyId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().getStringExtra("from");
        userid = userInfoManager.getUserId();
        babyId = userInfoManager.getCurBabyId();
        schoolId = userInfoManager.getCurSchoolId();
        classId = userInfoManager.getUserCurBabyClassId();
        initView();
        // The "" default keeps strChaoGao non-null, so setText and setSelection below receive a
        // string.
        strChaoGao = getSharedPreferences("letter", MODE_PRIVATE).getString("chaogao", "");
        etContent.setText(strChaoGao);
        // Puts the cursor after the restored text.
        etContent.setSelection(strChaoGao.length());
        if (from != null && from.equals("chaogao")) {
            // In drafts mode a saved draft shows the editor and the save button. With no draft,
            // the whole writing area is hidden and the empty-drafts image is shown.
            if (!TextUtils.isEmpty(strChaoGao)) {
                tvSave.setVisibility(View.VISIBLE);
                etContent.setVisibility(View.VISIBLE);
                ivNoChaoGao.setVisibility(View.GONE);
            } else {
                llWriteLetter.setVisibility(View.GONE);
                ivNoChaoGao.setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.GONE);
            }
            tvTitle.setText("草稿箱");
        } else {
            // Writing mode still shows any saved draft text, because the editor was filled above.
            ivNoChaoGao.setVisibility(View.GONE);
            tvTitle.setText("写信");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_letter;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {
        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        btnPublish.setOnClickListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // commit() writes on each keystroke, so clearing the box also stores an empty draft.
            @Override
            public void afterTextChanged(Editable s) {
                // 自动保存草稿
                getSharedPreferences("letter", MODE_PRIVATE)
                        .edit().putString("chaogao", etContent.getText().toString()).commit();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backbutton:
                finish();
                break;
            case R.id.save:
                // Blank or whitespace-only text is rejected, but accepted text is stored
                // untrimmed.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtil.ShowToast(WriteLetterActivity.this, "请输入内容");
                } else {
                    getSharedPreferences("letter", MODE_PRIVATE)
                            .edit().putString("chaogao", etContent.getText().toString()).commit();
                    ToastUtil.ShowToast(WriteLetterActivity.this, "保存成功");
                }
                break;
            case R.id.btnPublish:
                publish();
                break;
        }
    }

    /**
     * Publishes only non-blank text. The trimmed text is URI-encoded into the query, so spaces or
     * & in the letter do not split the parameters.
     */
    private void publish() {
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            ToastUtil.ShowToast(WriteLetterActivity.this, "请输入内容");
        } else {
            // The anonymous parameter is 1 when the box is checked, otherwise 0.
            String s1 = cbAnonymous.isChecked() ? "1" : "0";
            String getUrl = "http://school.example/app/api/mailbox/releaseMail.do?" + "sendId=" + userInfoManager.getUserId() + "&classId=" + userInfoManager.getUserCurBabyClassId() + "&schoolId=" + userInfoManager.getCurSchoolId()
                    + "&content=" + Uri.encode(etContent.getText().toString().trim()) + "&babyId=" + userInfoManager.getCurBabyId() + "&draft=1&anonymous=" + s1;
            OkHttpUtils.post().url(getUrl).build().execute(new StringCallback() {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    ShowProgressDialog("请稍后...");
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    CloseProgressDialog();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    CloseProgressDialog();
                    ToastUtil.ShowToast(WriteLetterActivity.this, "发布失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("message");
                        if ("success".equals(msg)) {
                            // The event is posted before finish(), so the letter box, registered
                            // on the bus, reloads from page 1.
                            EventBus.getDefault().post(new PrincipalLetterBoxActivity.LetterListRefreshEvent());
                            ToastUtil.ShowToast(WriteLetterActivity.this, "发布成功");
                            // Clears the stored draft so the next time the screen opens it starts
                            // empty.
                            getSharedPreferences("letter", MODE_PRIVATE)
                                    .edit().putString("chaogao", "").commit();
                            finish();
                        } else {
                            ToastUtil.ShowToast(WriteLetterActivity.this, "发布失败");
                        }
                    } catch (JSONException e) {
                        ToastUtil.ShowToast(WriteLetterActivity.this, "发布失败");
                    }
                }

            });
        }
    }
}
