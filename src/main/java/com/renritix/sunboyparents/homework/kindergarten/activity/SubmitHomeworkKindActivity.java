/*
 * Lets a parent pick up to 12 images for a class homework, compress them, upload them one at a
 * time, and then submit the job with the file references the server returns. Pressing the title
 * bar's right button shows a progress dialog and calls compressAndSaveImage, which queues one
 * compression task per selected path on a single background thread. Each task reports to handler,
 * and once the compressed list matches the selection size, uploadingImage runs. Each successful
 * upload response starts the next upload, and after the last one uploadingData sends the
 * submission and finishes with RESULT_SUBMIT_OK. Any failure closes the dialog and shows a toast,
 * and the user must press the button again to retry.
 */
package com.renritix.sunboyparents.homework.kindergarten.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.homework.kindergarten.adapter.SubmitHomeworkKindAdapter;
import com.renritix.sunboyparents.homework.kindergarten.bean.SubmitHomeworkKindBean;
import com.renritix.sunboyparents.util.BitmapUtil;
import com.renritix.sunboyparents.util.Constants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班级作业提交Activity
 */
public class SubmitHomeworkKindActivity extends BaseActivity implements
        View.OnClickListener {
    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    TextView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.rv_submited)
    RecyclerView rvSubmited;

    /**
     * Request code for the image picker, matched again in onActivityResult.
     */
    public static final int REQUEST_IMAGE = 1;

    /**
     * Message code posted by the compression tasks; msg.obj carries "fault" or "success".
     */
    public static final int HANDLER_COMPRESS = 2;
    /**
     * Result code handed to the calling activity once the submission succeeds.
     */
    public static final int RESULT_SUBMIT_OK = 3;

    private SubmitHomeworkKindAdapter adapter;
    /**
     * Selected image paths; the same list feeds the grid adapter, the picker's preselection and
     * the compression tasks.
     */
    private ArrayList<String> datas = new ArrayList<>();
    private int jobid;
    /**
     * Compressed files in the order their tasks finished; they are uploaded by index
     * uploadingPosition.
     */
    private List<File> images = new ArrayList<>();
    /**
     * Created in initView without an explicit Looper, so it is bound to the thread running
     * initView and compression results are handled there rather than on the worker thread.
     */
    private Handler handler;
    private ExecutorService mFixedThreadExecutor = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_homework_kind;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("班级作业");
        commenRight.setText("发布");

        // Job id from the launching intent's extras; it is sent as the jobid parameter of the
        // final submission.
        jobid = this.getIntent().getExtras().getInt("jobid");

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    case HANDLER_COMPRESS:
                        // A failed compression closes the dialog; for this round the size check
                        // below can then no longer reach the selection size, so the upload does
                        // not start.
                        if (((String) msg.obj).equals("fault")) {
                            Toast.makeText(SubmitHomeworkKindActivity.this,
                                    "图片压缩失败，请重试", Toast.LENGTH_SHORT).show();
                            CloseProgressDialog();
                        }
                        // Upload starts only when every selected path has a compressed file, e.g.
                        // with 3 selected, the third success makes images 3 of 3.
                        if (images.size() == datas.size()) {
                            Toast.makeText(SubmitHomeworkKindActivity.this,
                                    "上传图片", Toast.LENGTH_SHORT).show();
                            uploadingImage();
                        }
                        break;
                }
            }

        };

        // One worker thread, so compressions run one after another in the order they were queued.
        mFixedThreadExecutor = Executors.newSingleThreadExecutor();

        adapter = new SubmitHomeworkKindAdapter(this);
        // Four images per row.
        rvSubmited.setLayoutManager(new GridLayoutManager(this, 4));
        rvSubmited.setItemAnimator(new DefaultItemAnimator());
        rvSubmited.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        commenBack.setOnClickListener(this);
        commenRight.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFixedThreadExecutor != null) {
            // shutdown rejects new tasks but lets compressions already queued run to the end.
            mFixedThreadExecutor.shutdown();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                List<String> path = data
                        .getStringArrayListExtra("select_result");
                // Accepts the picker result only when it holds 12 or fewer paths, and that list
                // replaces the current selection; with 13 paths a toast appears and the previous
                // selection stays.
                if ((path != null) && !(path.size() > 12)) {
                    datas.clear();
                    datas.addAll(path);

                    adapter.setDatas(datas);
                    // Clears the files under the upload image directory each time a new selection
                    // is accepted.
                    BitmapUtil.deleteDirFiles(Constants.UPLODING_IMG_PATH);
                } else if (path != null && path.size() > 12) {
                    Toast.makeText(SubmitHomeworkKindActivity.this, "最多可传12张图片！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * 压缩图片后，保存到images集合中
     */
    private void compressAndSaveImage() {
        // Resets the per-round state so a repeated press starts from the first image with an empty
        // id string.
        images.clear();
        uploadingPosition = 0;
        submitimgs = "";
        if (datas.isEmpty()) {
            CloseProgressDialog();
            Toast.makeText(SubmitHomeworkKindActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            // Copies the loop index into a final local so the anonymous task can read it.
            final int index = i;
            mFixedThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {

                    File compressimgfile = BitmapUtil.compressImage(datas.get(index));
                    Message msg = Message.obtain();
                    // A null result from compressImage is reported as "fault", and the file is not
                    // added.
                    if (compressimgfile == null) {
                        msg.obj = "fault";
                        msg.what = HANDLER_COMPRESS;
                        handler.sendMessage(msg);
                    } else {
                        images.add(compressimgfile);
                        msg.obj = "success";
                        msg.what = HANDLER_COMPRESS;
                        handler.sendMessage(msg);
                    }
                }
            });
        }


    }


    @Override
    public void onClick(View v) {
        if (v == null)
            return;
        switch (v.getId()) {
            case R.id.commen_back:
                this.finish();
                break;
            case R.id.commen_right:

                // The dialog stays open through compression and every upload; each ending path
                // closes it.
                ShowProgressDialog("请稍后...");
                compressAndSaveImage();
                break;
            case R.id.layout_submit:
                //最多12张图片
                int tag = (int) v.getTag();
                // A tag equal to the number of selected paths opens the picker, preloaded with the
                // current selection; a smaller tag removes that path. With 3 images, tag 3 opens
                // the picker and tag 1 removes the second image.
                if (datas.size() == tag) {
                    MultiImageSelector.create(SubmitHomeworkKindActivity.this)
                            .showCamera(true)
                            .count(12)
                            .multi()
                            .origin(datas)
                            .start(SubmitHomeworkKindActivity.this, REQUEST_IMAGE);
                } else {
                    // tag is an int, so this removes by position, not by value.
                    datas.remove(tag);
                    adapter.notifyDataSetChanged();
                }
                break;

        }
    }


    //上传图片
    private int uploadingPosition = 0;
    private String submitimgs = "";

    /**
     * Uploads images.get(uploadingPosition) as the multipart field "file", and on success calls
     * itself for the next index, so only one request is in flight at a time.
     */
    private void uploadingImage() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://manage.api.example/app/");
        sb.append("servlet/fileuploadServlet?");
        sb.append("schoolid=");
        sb.append(userInfoManager.getCurSchoolId());
        sb.append("&filetype=");
        //4作业图片
        sb.append(4);

        OkHttpUtils.post()
                .url(sb.toString())
                .addFile("file", images.get(uploadingPosition).getName(), images.get(uploadingPosition))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CloseProgressDialog();
                        Toast.makeText(SubmitHomeworkKindActivity.this, "上传失败，请重试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            SubmitHomeworkKindBean bean = new Gson().fromJson(response, SubmitHomeworkKindBean.class);
                            // A response whose result field is missing throws on equals and
                            // reaches the catch below.
                            if (bean != null && bean.getResult().equals("success")) {
                                // Each returned msg is prefixed with a comma, so two uploads
                                // returning a and b give ",a,b".
                                submitimgs += "," + bean.getMsg();
                                uploadingPosition++;
                                //上传下一张
                                if (uploadingPosition < images.size()) {
                                    uploadingImage();
                                } else {
                                    //结束上传，并提交作业
                                    uploadingData();
                                }
                            } else {
                                CloseProgressDialog();
                                Toast.makeText(SubmitHomeworkKindActivity.this, "上传失败，请重试！", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CloseProgressDialog();
                            Toast.makeText(SubmitHomeworkKindActivity.this, "上传失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 上传文本信息
     */
    private void uploadingData() {
        //上传
        StringBuilder sb = new StringBuilder();
        // Builds a GET query from the user, baby, joined image ids and job id; submitimgs is
        // appended as is.
        sb.append("http://manage.api.example/app/");
        sb.append("SubmitJob.action?");
        sb.append("parentid=");
        sb.append(userInfoManager.getUserId());
        sb.append("&babyid=");
        sb.append(userInfoManager.getCurBabyId());
        sb.append("&submitimgs=");
        sb.append(submitimgs);
        sb.append("&jobid=");
        sb.append(jobid);

        OkHttpUtils.get().url(sb.toString()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CloseProgressDialog();
                Toast.makeText(SubmitHomeworkKindActivity.this, "上传失败，请重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Reads the "result" key; a body that is not JSON or has no such key throws a
                    // JSONException, handled below.
                    String result = new JSONObject(response).getString("result");
                    if ("success".equals(result)) {
                        CloseProgressDialog();
                        Toast.makeText(SubmitHomeworkKindActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                        // Tells the caller that the submission went through before the activity
                        // closes.
                        setResult(RESULT_SUBMIT_OK);
                        finish();
                    } else {
                        CloseProgressDialog();
                        Toast.makeText(SubmitHomeworkKindActivity.this, "上传失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CloseProgressDialog();
                    Toast.makeText(SubmitHomeworkKindActivity.this, "上传失败，请重试！", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

}
