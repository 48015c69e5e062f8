/*
 * Shows a one-column list of the school's live video channels and lets a tap open the player only
 * while the server clock is inside one of the class's viewing windows. Each resume resets the open
 * flag and chains three requests: server time, then the class's time settings, then the channel
 * list. The time check writes the shared intime flag that the item click listener reads. The
 * channel list fills tongdaolist, which the player screen receives whole, along with the tapped
 * index. The top-right button shows a dialog that is built on first use and reused after that.
 */
package com.renritix.sunboyparents.schoollive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.schoollive.adapter.SchoolLivingAdapter;
import com.renritix.sunboyparents.schoollive.bean.CurTimeBean;
import com.renritix.sunboyparents.schoollive.bean.LiveBean;
import com.renritix.sunboyparents.schoollive.bean.LivingClassTimeBean;
import com.renritix.sunboyparents.schoollive.utils.dateUtil;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class SchoolLivingListActivity extends BaseActivity {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView time;
    @BindView(R.id.collected_recycleview)
    RecyclerView collectedRecycleview;

    /**
     * Channels from the last list response, with duplicate ids removed. It is cleared and refilled
     * on each response, given to the adapter, and passed as the "datalist" extra to the player.
     */
    private ArrayList<LiveBean.RidlistBean> tongdaolist = new ArrayList<LiveBean.RidlistBean>();
    private SchoolLivingAdapter schoollivingAdapter;
    /**
     * Start/end pairs from the last successful settings response, stored under the keys
     * "start_time" and "end_time". It is cleared before each refill, so windows from an earlier
     * response never linger.
     */
    private ArrayList<HashMap<String, Object>> songList = new ArrayList<>();
    private LiveDialog liveDialog;
    /**
     * Scratch values for the window loop in validate; they only hold the last pair that was
     * examined.
     */
    private String endtime;
    private String starttime;
    /**
     * Holds "yes" or "no". It becomes "yes" only when validate finds nowtime inside a window, and
     * the click listener refuses any other value.
     */
    private String intime;
    /**
     * Server time string set by getDate and read only by validate's window comparison.
     */
    private String nowtime;
    @Override
    public int getLayoutId() {
        return R.layout.activity_school_living;
    }

    @Override
    public void initView() {
        GridLayoutManager girdLayoutManager = new GridLayoutManager(this,1);
        collectedRecycleview.setLayoutManager(girdLayoutManager);

        schoollivingAdapter = new SchoolLivingAdapter();
        collectedRecycleview.setAdapter(schoollivingAdapter);
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("视频直播");
        time.setImageResource(R.drawable.time_week);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset before the new check, so a "yes" from an earlier visit cannot open the player
        // while the check is pending or after it fails.
        intime = "no";
        getDate();
    }

    @Override
    public void setListener() {
        schoollivingAdapter.setOnItemClickListener(new SchoolLivingAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Until validate has finished, the flag is still "no", so taps made during loading
                // only show the toast.
                if (intime.equals("yes")){
                    Intent intentNoticeMine = new Intent(SchoolLivingListActivity.this, SchoolLivingVericalActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putParcelableArrayList("datalist",tongdaolist);
                    bundle.putInt("index",position);
                    intentNoticeMine.putExtras(bundle);
                    // Request code 1 pairs with onActivityResult, which repeats the time check
                    // only when the player returns result code 1.
                    startActivityForResult(intentNoticeMine,1);
                }else {
                    ShowToast("不在开放时间段");
                }
            }

            @Override
            public void onItemLongClickListener(int position) {
            }
        });
    }

    @OnClick({R.id.commen_back, R.id.commen_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commen_back:
                finish();
                break;
            case R.id.commen_right:
                if (liveDialog==null){
                    liveDialog=new LiveDialog(this);
                    // The animation is set only when the dialog is created; later clicks just show
                    // the same instance again.
                    liveDialog.getWindow().setWindowAnimations(R.anim.slide_in_from_right);
                }
                liveDialog.show();
                break;
        }
    }

    private void refresh() {
        // The school id comes from userInfoManager, a field this class uses but does not declare.
        final String getUrl = "http://manage.example/app/getRelatedareasBySchoolid.action?schoolid=" + userInfoManager.getCurSchoolId();

        OkHttpUtils
                .get()
                .url(getUrl)
                .build()
                .execute(new StringCallback() {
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
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LiveBean ridListBeen = new Gson().fromJson(response, LiveBean.class);
                            // ids keeps each accepted channel id as a string, and the first
                            // channel with a given id wins. For example, ids 5, 7, 5 produce a
                            // two-item list.
                            List<String> ids=new ArrayList<String>();
                            tongdaolist.clear();
                            for (int i=0;i<ridListBeen.getRidlist().size();i++){
                                if (!ids.contains(String.valueOf(ridListBeen.getRidlist().get(i).getId()))){
                                    //不存在ID时，将内容添加，同事将ID添加到ids中
                                    ids.add(String.valueOf(ridListBeen.getRidlist().get(i).getId()));
                                    tongdaolist.add(ridListBeen.getRidlist().get(i));
                                }
                            }
                            schoollivingAdapter.setData(tongdaolist);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getDate() {
        final String getCurTimeUrl = "http://manage.example/app/getServiceTime.action";//服务器时间
        OkHttpUtils
                .get()
                .url(getCurTimeUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ShowToast("获取服务器时间失败");
                        // Without a server time, validate is skipped but the list still loads, so
                        // intime stays "no" and every tap shows the toast.
                        refresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            CurTimeBean curTimeBean = new Gson().fromJson(response, CurTimeBean.class);
                            nowtime=curTimeBean.getServiceTimeStr();
                            // validate is called only after nowtime is set, because its window
                            // comparison needs the server time.
                            validate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void validate() {
        // Windows are looked up for the class of the user's current child, not for the school.
        String classId = UserInfoManager.getInstance(this).getUserCurBabyClassId();
        String getUrl = "http://manage.example/app/getTongDaoSettings.action?classid="+classId;
        OkHttpUtils
                .get()
                .url(getUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LivingClassTimeBean livingClassTimeBean = new Gson().fromJson(response, LivingClassTimeBean.class);
                            // If the result is not "success", both the flag update and refresh are
                            // skipped, so the list is not reloaded on that path.
                            if (livingClassTimeBean.getResult().equals("success")) {
                                songList.clear();
                                // msg carries a JSON array as text, with each element an object
                                // that has start_time and end_time. A missing key makes getString
                                // throw, which lands in the catch below.
                                String timess = livingClassTimeBean.getMsg();
                                JSONArray dongtaiArray = new JSONArray(timess);
                                for (int i = 0; i < dongtaiArray.length(); i++) {
                                    JSONObject daongtaiitem = (JSONObject) dongtaiArray.get(i);
                                    HashMap<String, Object> dataimtes = new HashMap<String, Object>();
                                    dataimtes.put("start_time", daongtaiitem.getString("start_time"));
                                    dataimtes.put("end_time", daongtaiitem.getString("end_time"));
                                    songList.add(dataimtes);
                                }
                                if (songList.size()>0){
                                    intime="no";
                                    for (int i = 0;i < songList.size();i++){
                                        starttime = (String) songList.get(i).get("start_time");
                                        endtime = (String) songList.get(i).get("end_time");
                                        // A window is skipped rather than compared when either end
                                        // is null, the literal text "null", or empty.
                                        if (starttime!=null&&!starttime.equals("null")&&starttime.length()>0){
                                            if (endtime!=null&&!endtime.equals("null")&&endtime.length()>0){
                                                // The first window that contains nowtime sets "yes"
                                                // and stops the loop. If no window matches, the flag
                                                // keeps the "no" set just before the loop.
                                                if (dateUtil.compareHourIsInArea(starttime,endtime,nowtime)){
                                                    intime="yes";
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                // The list is requested only after the flag has been settled for
                                // this response.
                                refresh();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and result code must be 1. Any other return leaves the flag and
        // the list as they were.
        if (requestCode==1&&resultCode==1){
            intime = "no";
            getDate();
            refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel by adding 0.5 before the int cast. For
     * example, 10 dp at density 2.75 gives 27.5, which becomes 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
