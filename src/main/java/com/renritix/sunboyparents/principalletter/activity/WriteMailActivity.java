/*
 * Lets a parent write a letter to the school head, keeps an unsent draft in SharedPreferences and
 * publishes it with an HTTP POST. onCreate reads the mode from the "from" extra and the user,
 * baby, school and class ids, loads the stored draft into the editor, and shows either the draft
 * box or a new-letter screen. Every edit rewrites the draft, and the save button also stores it on
 * request. publish sends the trimmed text, the ids and the anonymous flag; on success it posts a
 * list-refresh event, clears the draft and closes the screen. The handler built in initHandler
 * repeats that success and failure handling for PUBLISH messages.
 */
package com.renritix.sunboyparents.principalletter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.eventbus.EventBus;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteMailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Value the handler compares with msg.what to treat a message as a publish result.
     */
    private static final int PUBLISH = 0x111;
    private ImageView ivBack, ivNoChaoGao;
    private TextView tvSave;
    private LinearLayout llWriteLetter;
    private EditText etContent;
    private CheckBox cbAnonymous;
    /**
     * from is the launch mode taken from the intent; strChaoGao is the draft text read from
     * preferences at start, empty when none was stored.
     */
    private String from, strChaoGao;
    private Handler handler;
    private ProgressDialog progressDialog;
    private Button btnPublish;
    //用户id
    private String userid = "";
    //幼儿对应的班级id
    private String classId = "";
    //幼儿园id
    private String schoolId = "";
    //幼儿id
    private String babyId = "";
    private TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        // Only the value "chaogao" selects draft-box mode; null or any other value opens a new
        // letter.
        from = in.getStringExtra("from");
        userid = userInfoManager.getUserId();
        babyId = userInfoManager.getCurBabyId();
        schoolId = userInfoManager.getCurSchoolId();
        classId = userInfoManager.getUserCurBabyClassId();
        initHandler();
        // The views used below are assigned only in initView, so they must already be set here.
        // The draft is loaded in both modes, and setText fires the text watcher, which writes the
        // same value back.
        SharedPreferences sharedPreferences = getSharedPreferences("letter", Context.MODE_PRIVATE);
        strChaoGao = sharedPreferences.getString("chaogao", "");
        etContent.setText(strChaoGao);
        // Puts the cursor after the last character, e.g. index 3 for a draft "abc".
        etContent.setSelection(strChaoGao.length());
        if (from != null && from.equals("chaogao")) {
            // With no stored draft the writing area and save button are hidden and the empty-draft
            // image is shown instead.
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
        tvTitle = (TextView) findViewById(R.id.title);
        ivBack = (ImageView) findViewById(R.id.backbutton);
        ivBack.setOnClickListener(this);
        tvSave = (TextView) findViewById(R.id.save);
        tvSave.setOnClickListener(this);
        etContent = (EditText) findViewById(R.id.etcontent);
        cbAnonymous = (CheckBox) findViewById(R.id.cbAnonymous);
        llWriteLetter = (LinearLayout) findViewById(R.id.llwriteletter);
        ivNoChaoGao = (ImageView) findViewById(R.id.ivNoChaoGao);
        btnPublish = (Button) findViewById(R.id.btnPublish);
        btnPublish.setOnClickListener(this);
        // Rewrites the whole draft after each edit with a synchronous commit, so the stored text
        // follows the editor, including an empty string once everything is deleted.
        etContent.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                SharedPreferences sharedPreferences = getSharedPreferences("letter", Context.MODE_PRIVATE);
                sharedPreferences.edit().putString("chaogao", etContent.getText().toString()).commit();
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    public void setListener() {
    }

    private void initHandler() {
        // Acts only on PUBLISH messages; msg.obj must be a HashMap whose "res" entry is "success"
        // for the success path, and anything else shows the failure toast.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == PUBLISH) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    HashMap<String, Object> datamap = (HashMap<String, Object>) msg.obj;
                    if (datamap != null && datamap.get("res").equals("success")) {
                        // Tells the letter list to reload, then clears the stored draft so the
                        // next letter starts empty.
                        EventBus.getDefault().post(new HeadmasterMailboxActivity.LetterListRefreshEvent());
                        ToastUtil.ShowToast(WriteMailActivity.this, "发布成功");
                        SharedPreferences sharedPreferences = getSharedPreferences("letter", Context.MODE_PRIVATE);
                        sharedPreferences.edit().putString("chaogao", "").commit();
                        WriteMailActivity.this.finish();
                    } else {
                        ToastUtil.ShowToast(WriteMailActivity.this, "发布失败");
                    }
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backbutton:
                this.finish();
                break;
            case R.id.save:
                // Whitespace-only text counts as empty: "  " trims to "" and only a prompt is
                // shown. Non-blank text is stored untrimmed.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastUtil.ShowToast(this, "请输入内容");
                    return;
                } else {
                    SharedPreferences sharedPreferences = getSharedPreferences("letter", Context.MODE_PRIVATE);
                    sharedPreferences.edit().putString("chaogao", etContent.getText().toString()).commit();
                    ToastUtil.ShowToast(this, "保存成功");
                }
                break;
            case R.id.btnPublish:
                publish();
                break;
        }
    }

    private void publish() {
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            ToastUtil.ShowToast(this, "请输入内容");
        } else {
            // The dialog is made once and reused across publish attempts.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(WriteMailActivity.this);
            }

            progressDialog.setMessage("正在发布...");
            progressDialog.show();

            // All fields go in the query string of the POST URL. Only the content is trimmed and
            // passed through Uri.encode, so spaces, & or = in the letter don't split the query;
            // the ids are appended as they are.
            StringBuilder Path = new StringBuilder("http://manage.school-mail.example/sbaby/");
            Path.append("mailbox/releaseMail?");
            Path.append("send_id=").append(userid);
            Path.append("&class_id=").append(classId);
            Path.append("&school_id=").append(schoolId);
            Path.append("&content=").append(Uri.encode(etContent.getText().toString().trim()));
            Path.append("&baby_id=").append(babyId);
            // The checkbox maps to "1" for anonymous and "0" otherwise.
            Path.append("&anonymous=").append(cbAnonymous.isChecked() ? "1" : "0");
            Path.append("&draft=").append("1");
            OkHttpUtils
                    .post()
                    .url(Path.toString())
                    .build()
                    .execute(new StringCallback() {
                        // onBefore and onAfter open and close the dialog of ShowProgressDialog
                        // around the request, apart from progressDialog, which onError and
                        // onResponse dismiss.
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
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            ToastUtil.ShowToast(WriteMailActivity.this, "发布失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            HashMap<String, Object> datamap = new HashMap<String, Object>();
                            try {
                                // Success needs a "msg" value of "1", and its "result" is kept.
                                // Any other value, a missing "msg" or a body that is not JSON ends
                                // in "fail".
                                JSONObject jsonobj = new JSONObject(response);
                                if (jsonobj.getString("msg").equals("1")) {
                                    datamap.put("res", "success");
                                    datamap.put("msg", jsonobj.get("result"));
                                } else {
                                    datamap.put("res", "fail");
                                    datamap.put("msg", "发布失败");
                                }
                            } catch (JSONException e) {
                                datamap.put("res", "fail");
                                datamap.put("msg", "发布失败");
                            }
                            {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                // Same outcome handling as the handler's PUBLISH branch: on
                                // success refresh the list, clear the draft and close; otherwise
                                // stay on the screen with the text kept so it can be sent again.
                                if (datamap != null && datamap.get("res").equals("success")) {
                                    EventBus.getDefault().post(new HeadmasterMailboxActivity.LetterListRefreshEvent());
                                    ToastUtil.ShowToast(WriteMailActivity.this, "发布成功");
                                    SharedPreferences sharedPreferences = getSharedPreferences("letter", Context.MODE_PRIVATE);
                                    sharedPreferences.edit().putString("chaogao", "").commit();
                                    WriteMailActivity.this.finish();
                                } else {
                                    ToastUtil.ShowToast(WriteMailActivity.this, "发布失败");
                                }
                            }
                        }
                    });
        }
    }
}
