/*
 * Lets a parent type homework text, pick up to 12 images, upload each compressed image, then post
 * the submission. Tapping tv_submit runs uploadingImage, which queues an UpImgThread for each
 * image not yet uploaded. Each task compresses and posts its file, then reports one
 * SubmitHomeworkImageBean to mHandler. The handler tallies results in uploadSuccCount and
 * uploadAllCount and collects returned paths in jobimgs. Once every image has reported, it either
 * calls publishJob or shows an error and allows a retry. Selecting new images or removing an
 * uploaded one resets that shared state, so the next round re-uploads.
 */
package com.renritix.sunboyparents.homework.primary.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.homework.primary.adapter.SubmitHomeworkPriAdapter;
import com.renritix.sunboyparents.homework.primary.bean.SubmitHomeworkImageBean;
import com.renritix.sunboyparents.homework.primary.bean.SubmitImageBean;
import com.renritix.sunboyparents.homework.progress.UPProgressDialog;
import com.renritix.sunboyparents.util.Constants;
import com.renritix.sunboyparents.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交作业
 */
public class SubmitHomeworkPriActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the image selector, checked again in onActivityResult.
     */
    private final int REQUEST_IMAGE = 1;
    private final int REQUEST_READWRITE_EXTERNAL_STORAGE = 2;
    /**
     * Result code handed back to the caller only after the server accepts the submission.
     */
    public static final int RESULT_UP_OK = 16;

    /**
     * Single worker, so the upload tasks' run methods execute one at a time in the order queued.
     */
    private ExecutorService mFixedThreadExecutor = null;// 图片上传
    /**
     * Selected file paths; position i here always matches imageBeans position i, which removal and
     * reselection both keep.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Per-image upload state; the list index is the picIndex each upload task reports back.
     */
    private List<SubmitImageBean> imageBeans = new ArrayList<>();
    private SubmitHomeworkPriAdapter adapter;
    private SimpleDateFormat format;
    private Calendar calendar;
    private long selectorTime;
    private String jobId;
    private String jobcontent = "";
    /**
     * Server paths, each followed by a comma, so two uploads give "a,b,"; the trailing comma is
     * sent as is.
     */
    private String jobimgs = "";
    private int uploadSuccCount = 0;// 上传成功图片数
    /**
     * Reset to uploadSuccCount at each submit, so images uploaded earlier already count as
     * reported. For example, with 5 images of which 3 were uploaded, it starts at 3 and the round
     * ends after 2 new results.
     */
    private int uploadAllCount = 0;// 已返回结果的图片数

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_submit)
    RecyclerView rvSubmit;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    /**
     * Created as a field, so it runs on the activity's thread and every counter change from the
     * upload tasks happens there.
     */
    Handler mHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            SubmitHomeworkImageBean homeworkImageBean = (SubmitHomeworkImageBean) msg.obj;
            // Counts failures too; without this a failed image would keep the round from ever
            // finishing.
            uploadAllCount++;
            if (homeworkImageBean.isSuccess()) {
                imageBeans.get(homeworkImageBean.getIndexPage()).setUpSuccess(true);
                jobimgs += homeworkImageBean.getResult() + ",";
                uploadSuccCount++;
                UPProgressDialog.getInstance().setProgressTv(uploadSuccCount + "/" + imageBeans.size());
                UPProgressDialog.getInstance().setBarProgress(uploadSuccCount);
            }
            // The round ends when results reach the list size, and it publishes only if every
            // image succeeded.
            if (uploadAllCount == imageBeans.size()) {
                if (uploadSuccCount == imageBeans.size()) {
                    System.out.println(jobimgs);
                    publishJob();
                } else {
                    UPProgressDialog.getInstance().closeProgressDialog();
                    ToastUtil.ShowToast(SubmitHomeworkPriActivity.this, "图片上传出错！");
                    // On the next tap only the beans not marked as uploaded are queued again.
                    tvSubmit.setText("重新发布");
                    adapter.notifyDataSetChanged();
                }
            }

            super.handleMessage(msg);
        }
    };
    private Compressor compressor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_homework_pri;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("提交作业");

        Bundle bundle = getIntent().getExtras();
        // Identifies the assignment being answered and is sent as jobId when publishing.
        jobId = bundle.getString("jobId");



        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        selectorTime = System.currentTimeMillis();

        mFixedThreadExecutor = Executors.newSingleThreadExecutor();

        // Scales images to at most 3264x1840 at quality 75 and writes the copies into
        // Constants.UPLODING_IMG_PATH.
        compressor = new Compressor.Builder(this)
                .setMaxWidth(3264)
                .setMaxHeight(1840)
                .setQuality(75)
                .setDestinationDirectoryPath(Constants.UPLODING_IMG_PATH)
                .build();

        adapter = new SubmitHomeworkPriAdapter(this);
        rvSubmit.setLayoutManager(new GridLayoutManager(this, 4));
        rvSubmit.setItemAnimator(new DefaultItemAnimator());
        rvSubmit.setAdapter(adapter);
        // The adapter gets this same list instance, so later clear and add calls on imageBeans
        // change what it shows.
        adapter.setDatas(imageBeans);

    }

    @Override
    public void setListener() {
        commenBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.tv_submit:

                jobcontent = etContent.getText().toString();
                // Text is required even when images are attached.
                if (jobcontent.isEmpty()) {
                    ToastUtil.ShowToast(SubmitHomeworkPriActivity.this, "请输入作业内容");
                    return;
                }

                uploadAllCount = uploadSuccCount;

                UPProgressDialog.getInstance().showProgressDialog(this);
                UPProgressDialog.getInstance().setProgressTv(uploadSuccCount + "/" + imageBeans.size());
                UPProgressDialog.getInstance().setProgressBarMax(imageBeans.size());

                // Uploads only while some image lacks an upload. With no images, or all uploaded
                // on an earlier try, it publishes at once using the paths already in jobimgs.
                if (imageBeans.size() > 0 && (imageBeans.size() > uploadSuccCount)) {
                    uploadingImage();
                } else {
                    publishJob();
                }
                break;
            case R.id.iv_uploading:
                // The tag holds the cell position, and the position one past the last image is
                // treated as the add cell.
                int positionUp = (int) v.getTag(R.id.iv_uploading);
                if (positionUp == images.size()) {// 点击添加
                    // Runtime permission is only requested on API 23 and up. The answer comes back
                    // through onRequestPermissionsResult to requestSDSucess or requestSDFailed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MPermissions.requestPermissions(SubmitHomeworkPriActivity.this, REQUEST_READWRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        selectImages();
                    }

                } else {
                    Intent intent = new Intent(this, HomeworkSubmitImageDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("images", images);
                    bundle.putInt("position", positionUp);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }


                break;
            case R.id.iv_cancel:
                int positionCancel = (int) v.getTag(R.id.iv_cancel);
                // Removing the same index from both lists keeps them aligned.
                images.remove(positionCancel);
                SubmitImageBean removedBean = imageBeans.remove(positionCancel);
                // A removed image's path cannot be picked out of jobimgs, so the whole string is
                // dropped and every remaining image uploads again. For example, deleting 1 of 3
                // uploaded images leaves 2 to re-upload.
                if (removedBean.isUpSuccess()) {
                    // 已上传的图片被删除，剩余图片重新上传
                    uploadSuccCount = 0;
                    jobimgs = "";
                    for (SubmitImageBean bean : imageBeans) {
                        bean.setUpSuccess(false);
                    }
                }
                adapter.setDatas(imageBeans);
                break;
        }

    }

    /**
     * 图片上传
     */
    private void uploadingImage() {
        if (mFixedThreadExecutor == null) {
        }
        // The loop index travels with the task so the result can be matched to its bean.
        for (int i = 0; i < imageBeans.size(); i++) {
            SubmitImageBean submitImageBean = imageBeans.get(i);
            if (submitImageBean.isUpSuccess()) {
                continue;
            }
            mFixedThreadExecutor.execute(new UpImgThread(submitImageBean.getImage(), i));
        }

    }

    @Override
    protected void onDestroy() {
        if (mFixedThreadExecutor != null) {
            // Stops new tasks from being accepted; tasks already queued still run.
            mFixedThreadExecutor.shutdown();
        }
        super.onDestroy();
    }

    private void selectImages() {
        // Passing the current images preselects them, so the result is the complete new selection,
        // capped at 12.
        MultiImageSelector.create(SubmitHomeworkPriActivity.this)
                .showCamera(true) // 是否显示相机
                .count(12) // 最大选择图片数量
                .multi() // 多选模式
                .origin(images) // 默认已选择图片
                .start(SubmitHomeworkPriActivity.this, REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions dispatches the result through the permission proxy to the annotated methods
        // below.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(REQUEST_READWRITE_EXTERNAL_STORAGE)
    public void requestSDSucess() {
        selectImages();
    }

    @PermissionDenied(REQUEST_READWRITE_EXTERNAL_STORAGE)
    public void requestSDFailed() {
        Toast.makeText(SubmitHomeworkPriActivity.this, "该权限未被允许", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {

            // Replaces the whole selection, so all old upload state is discarded with it.
            images = data.getStringArrayListExtra("select_result");
            imageBeans.clear();
            uploadSuccCount = 0;
            // 重新选择后所有图片都要重新上传，旧的图片地址作废
            jobimgs = "";
            // An empty selection just clears the grid.
            if (images == null || images.size() == 0) {
                adapter.setDatas(imageBeans);
                return;
            }

            if (images != null && images.size() <= 12) {
                for (int i = 0; i < images.size(); i++) {
                    SubmitImageBean imageBean = new SubmitImageBean();
                    imageBean.setImage(images.get(i));
                    imageBean.setUpSuccess(false);
                    imageBeans.add(imageBean);
                }
                adapter.setDatas(imageBeans);
            } else if (images.size() > 12) {
                Toast.makeText(SubmitHomeworkPriActivity.this, "最多可传12张图片！", Toast.LENGTH_SHORT).show();
            }


        }
    }


    // 上传图片

    class UpImgThread implements Runnable {

        /**
         * Local file path as returned by the selector.
         */
        private String imgUrl;// 路径
        /**
         * Index into imageBeans at the time the task was queued.
         */
        private int picIndex;

        public UpImgThread(String imgUrl, int picIndex) {
            this.imgUrl = imgUrl;
            this.picIndex = picIndex;
        }

        @Override
        public void run() {
            File resultFile = null;
            try {
                // Any compression exception leaves resultFile null, which is handled below.
                resultFile = compressor.compressToFile(new File(imgUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A failed compression still posts a result so the handler's count advances.
            if (resultFile == null) {
                SubmitHomeworkImageBean bean = new SubmitHomeworkImageBean();
                bean.setIndexPage(picIndex);
                bean.setSuccess(false);
                Message msg = Message.obtain();
                msg.obj = bean;
                mHandler.sendMessage(msg);

                return;
            }

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("http://school.example/sunshinebaby/");
            stringBuilder.append("api/fileupload/fileuploadOne.do?");
            // Sent with type=image; the compressed file goes in the multipart field "image".
            stringBuilder.append("type=").append("image");

            OkHttpUtils
                    .post()
                    .url(stringBuilder.toString())
                    .addFile("image", resultFile.getName(), resultFile)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                            Log.d("SubmitHomework", "error1111111111");
                            SubmitHomeworkImageBean bean = new SubmitHomeworkImageBean();
                            bean.setIndexPage(picIndex);
                            bean.setSuccess(false);
                            Message msg = Message.obtain();
                            msg.obj = bean;
                            mHandler.sendMessage(msg);
                        }

                        @Override
                        public void onResponse(String response, int id) {


                            Log.d("SubmitHomeworkUpload", response);


                            try {
                                // Gson fills the success flag and result from the response JSON.
                                // The index is set here because the response does not carry it.
                                SubmitHomeworkImageBean bean = new Gson().fromJson(response, SubmitHomeworkImageBean.class);
                                if (bean != null) {
                                    bean.setIndexPage(picIndex);
                                    Message msg = Message.obtain();
                                    msg.obj = bean;
                                    mHandler.sendMessage(msg);
                                } else {
                                    // A null parse result, as with an empty body, is handled the
                                    // same as a network failure; onError ignores its arguments.
                                    onError(null, null, 0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onError(null, null, 0);
                            }

                        }
                    });

        }

    }


    private void publishJob() {

        // Closes the upload progress dialog; onBefore below opens a separate one for the publish
        // request.
        UPProgressDialog.getInstance().closeProgressDialog();

        // 作业内容放在查询参数中，需要编码
        String encodedContent;
        try {
            // UTF-8 is a charset every Java platform must support, so the raw-text fallback is not
            // expected to run.
            encodedContent = URLEncoder.encode(jobcontent, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedContent = jobcontent;
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("http://school.example/sunshinebaby/");
        stringBuilder.append("api/job/addParentsJob.do?");
        // All fields travel in the query string. jobimgs keeps its trailing comma and is not
        // encoded, the video field is empty and state is 1.
        stringBuilder.append("jobId=").append(jobId).append("&jobSubmitContent=").append(encodedContent)
                .append("&jobSubmitImg=").append(jobimgs)
                .append("&jobSubmitVideo=").append("")
                .append("&parentId=").append(userInfoManager.getUserId())
                .append("&babyId=").append(userInfoManager.getCurBabyId())
                .append("&state=").append(1);


        Log.d("SubmitHomework", stringBuilder.toString());

        OkHttpUtils.post()
                .url(stringBuilder.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ShowProgressDialog("请稍后...");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CloseProgressDialog();
                        ToastUtil.ShowToast(SubmitHomeworkPriActivity.this, "发布失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.d("SubmitHomework", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.getString("message");

                            // Only a message of exactly "success" counts; the text shown to the
                            // user comes from result.msg.
                            if ("success".equals(message)) {
                                CloseProgressDialog();
                                JSONObject object = jsonObject.getJSONObject("result");

                                ShowToast(object.getString("msg"));
                                // Lets the caller tell a successful submission apart from backing
                                // out.
                                setResult(RESULT_UP_OK);
                                finish();


                            } else {
                                // Failures keep jobimgs and the upload flags. If every image was
                                // already uploaded, the next tap goes straight to publishJob with
                                // no re-upload.
                                this.onError(null, null, 0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            this.onError(null, null, 0);
                        }


                    }
                });

    }



}
