/*
 * Plays one live video stream in a fragment and reacts to the events it reports. onCreateView
 * reads playurl, username, password and tongdaoname from the fragment arguments, binds the views
 * and creates a LiveControl with this fragment as its callback. lazyLoad then starts playback once
 * the fragment is also visible. Starting runs on a background thread that locks mLiveControl, as
 * stopBtnOnClick does, so a stop cannot interleave with the stop-then-start steps. LiveControl
 * reports numeric codes through onMessageCallback, which posts them to MyHandler to show toasts,
 * hide the progress bar, save a thumbnail or stop.
 */
package com.renritix.sunboyparents.schoollive.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import com.hikvision.vmsnetsdk.CameraInfo;
import com.hikvision.vmsnetsdk.RealPlayURL;
import com.hikvision.vmsnetsdk.VMSNetSDK;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.schoollive.utils.BaseLiveFragment;
import com.renritix.sunboyparents.schoollive.utils.DebugLog;
import com.renritix.sunboyparents.schoollive.utils.LiveCallBack;
import com.renritix.sunboyparents.schoollive.utils.LiveControl;
import com.renritix.sunboyparents.schoollive.utils.UIUtil;
import com.renritix.sunboyparents.schoollive.utils.UtilAudioPlay;
import com.renritix.sunboyparents.util.Constants;
import com.renritix.sunboyparents.util.ToastUtil;

import java.io.File;
import java.util.Random;

public class LiveFragment extends BaseLiveFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, SurfaceHolder.Callback,
        LiveCallBack {

    private static final String TAG = "LiveActivity";
    private Button mStartBtn;
    private SurfaceView mSurfaceView;

    private ProgressBar mProgressBar;

    private int mStreamType = -1;
    private boolean mIsRecord;
    private boolean mIsAudioOpen;

    private LiveControl mLiveControl;
    private RealPlayURL mRealPlayURL;
    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that builds the
     * fragment, and messages posted from any thread are handled there.
     */
    private Handler mMessageHandler = new MyHandler();

    private long mStreamRate = 0;
    private String mName;
    private String mPassword;

    private CameraInfo cameraInfo;
    private String mDeviceID = "";
    /**
     * Copied from the arguments in onCreateView and passed to setLiveParams on every start;
     * playurl also names the thumbnail file.
     */
    private String playurl;private String password;private String username;
    private VMSNetSDK mVmsNetSDK = null;

    private Button tvClass;

    /**
     * Null until setOnSurfaceClick is called; onClick checks it before use.
     */
    private OnSurfaceClick onSurfaceClick;

    private View rootView;
    // 标志位，标志已经初始化完成
    private boolean isPrepared;
    // 是否已被加载过一次
    private boolean mHasLoadedOnce;
    private String tongdaoname;

    /**
     * The arguments Bundle must be set, or getArguments() returns null and the first getString
     * throws. isPrepared is set only after initData, so lazyLoad cannot start playback before
     * mLiveControl exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.live, container, false);
        Bundle bundle=getArguments();
        playurl=bundle.getString("playurl");
        username=bundle.getString("username");
        password=bundle.getString("password");
        tongdaoname=bundle.getString("tongdaoname");
        initUI(rootView);
        initData();
        isPrepared=true;
        lazyLoad();
        return rootView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * setLiveCallBack(this) is what routes LiveControl's codes into onMessageCallback.
     */
    private void initData() {
        mRealPlayURL = new RealPlayURL();

        mLiveControl = new LiveControl();
        mLiveControl.setLiveCallBack(this);

        mVmsNetSDK = VMSNetSDK.getInstance();
        if (null == mVmsNetSDK) {
        }
    }

    /**
     * Registering this as the SurfaceHolder callback lets surfaceDestroyed stop playback. The
     * progress bar is hidden only by codes 10001, 10002 or 10006.
     */
    private void initUI(View view) {
        mStreamType = 2;

        mStartBtn = (Button) view.findViewById(R.id.liveStartBtn);
        mStartBtn.setOnClickListener(this);
        tvClass=(Button)view.findViewById(R.id.tvClass);
        tvClass.setOnClickListener(this);

        mSurfaceView = (SurfaceView) view.findViewById(R.id.surfaceView);
        mSurfaceView.setOnClickListener(this);
        mSurfaceView.getHolder().addCallback(this);

        mProgressBar = (ProgressBar) view.findViewById(R.id.liveProgressBar);
        mProgressBar.setVisibility(View.VISIBLE);
    }


    public void setOnSurfaceClick(OnSurfaceClick onSurfaceClick){
        this.onSurfaceClick =onSurfaceClick;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.surfaceView:
                if (onSurfaceClick!=null) onSurfaceClick.onClick();
                break;

            case R.id.liveStartBtn:
                startBtnOnClick();
                break;

            default:
                break;
        }
    }

    /**
     * Each call starts a new thread for the blocking work.
     */
    private void startBtnOnClick() {
        mProgressBar.setVisibility(View.VISIBLE);
        new Thread() {
            @Override
            public void run() {
                super.run();
                mStreamType = 0;
                // The lock makes the state checks and the stop/start a single step with respect to
                // stopBtnOnClick. A playing stream is stopped first and restarted on mSurfaceView
                // if that leaves it idle; any other state skips both steps.
                synchronized (mLiveControl) {
                    mLiveControl.setLiveParams(playurl, username, password);

                    // 2：正在播放，0：空闲
                    if (2 == mLiveControl.getLiveState()) {
                        mLiveControl.stop();
                    }
                    if (mLiveControl.getLiveState() == 0) {
                        mLiveControl.startLive(mSurfaceView);
                    }
                }
            }
            ;
        }.start();

    }

    /**
     * mLiveControl is null until initData runs; the lock waits for any start thread inside its
     * block.
     */
    private void stopBtnOnClick() {
        if (mLiveControl != null) {
            synchronized (mLiveControl) {
                mLiveControl.stop();
            }
        }
    }

    /**
     * Saves a frame under Constants.LIVE_PIC_DIR_CAPTURE with a random number from 0 to 9999; for
     * example, 42 gives Picture42.jpg.
     */
    public void captureBtnOnClick() {
        if (mLiveControl != null) {
            boolean ret;
            String strFileName = Constants.LIVE_PIC_DIR_CAPTURE;
            int RecordIndex = (new Random()).nextInt(10000);
            ret = mLiveControl.capture(strFileName, "Picture" + RecordIndex
                    + ".jpg");
            if (ret) {
                // On success, asks the media scanner to index the new file and its directory so
                // media apps list the picture.
                getActivity().sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                .fromFile(new File(Constants.LIVE_PIC_DIR_CAPTURE
                                        + "" + "Picture" + RecordIndex + ".jpg"))));
                getActivity().sendBroadcast(
                        new Intent("android.intent.action.MEDIA_SCANNER_SCAN_DIR", Uri
                                .fromFile(new File(
                                        Constants.LIVE_PIC_DIR_CAPTURE))));
                UIUtil.showToast(getActivity(), "抓拍成功");
                UtilAudioPlay.playAudioFile(getActivity(), R.raw.paizhao);
            } else {
                UIUtil.showToast(getActivity(), "抓拍失败");
                DebugLog.error(TAG, "captureBtnOnClick():: 抓拍失败");
            }

        }
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    /**
     * The stream renders into this surface, so playback stops when it goes away.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopBtnOnClick();
    }

    @Override
    public void onMessageCallback(final int messageID) {
        // Forwards the code to the handler, so UI work runs on its Looper thread whichever thread
        // LiveControl calls from.
        sendMessageCase(messageID);
    }

    public long getStreamRate() {
        return mStreamRate;
    }

    /**
     * 通过Handler更新UI
     *
     * @param messageID
     */
    private void sendMessageCase(int messageID) {
        if (null != mMessageHandler) {
            Message msg = Message.obtain();
            msg.arg1 = messageID;
            mMessageHandler.sendMessage(msg);
        }
    }

    /**
     * 播放状态更新
     */
    @SuppressLint("HandlerLeak")
    private final class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Codes 10001, 10007, 10008 and 10009 only show a toast, and 10001 also hides the
            // progress bar; unknown codes are ignored.
            switch (msg.arg1) {
                // 提示语
                case 10001:
                    UIUtil.showToast(getActivity(), "开启播放库失败");
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    break;
                case 10007:
                    UIUtil.showToast(getActivity(), "获取OSD时间失败");
                    break;
                case 10008:
                    UIUtil.showToast(getActivity(), "SD卡不可用");
                    break;
                case 10009:
                    UIUtil.showToast(getActivity(), "SD卡空间不足");
                    break;
                // 播放成功，截取缩略图
                case 10002:
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    // The thumbnail name is the sixth colon-separated piece of playurl: for
                    // a:b:c:d:e:f, urlsplit[5] is f, giving f.jpg. A URL with fewer than six
                    // pieces throws ArrayIndexOutOfBoundsException here.
                    String[]urlsplit=playurl.split(":");
                    File thumbPathDir = new File(Constants.LIVE_PIC_DIR_THUMB);
                    File thumbFilePath = new File(Constants.LIVE_PIC_DIR_THUMB + urlsplit[5] + ".jpg");
                    if (!thumbPathDir.exists()) {
                        thumbPathDir.mkdirs();
                    }
                    // An older thumbnail is deleted first; both branches capture to the same name,
                    // so the latest frame replaces it.
                    if (thumbFilePath.exists()) {
                        thumbFilePath.delete();
                        mLiveControl.capture(thumbPathDir.getAbsolutePath(), urlsplit[5] + ".jpg");
                    } else {
                        mLiveControl.capture(thumbPathDir.getAbsolutePath(), urlsplit[5] + ".jpg");
                    }

                    break;
                case 10006:
                    // Playback stays stopped until startBtnOnClick runs again, for example from
                    // the start button.
                    ToastUtil.ShowToast(LiveFragment.this.getContext(), "网络不给力，请刷新");
                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    if (mLiveControl != null) {
                        mLiveControl.stop();
                    }

                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 初始化完成且可见时开始播放
     */
    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseLiveFragment; before onCreateView sets isPrepared, this returns
        // without effect.
        if (!isPrepared || !isVisible) {
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        // performClick goes through onClick to startBtnOnClick, the same path as a user tap.
        mStartBtn.performClick();
        mHasLoadedOnce = true;
    }

    @Override
    public void invisialbeExcute() {
        // Any exception, including one from a null mLiveControl, is caught and ignored.
        try {
            if (2 == mLiveControl.getLiveState()) {
                mLiveControl.stop();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any radio change stops playback without restarting it.
        stopBtnOnClick();
    }


    public interface OnSurfaceClick {
        void onClick();
    }
}
