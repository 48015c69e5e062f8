/*
 * Shows the parent's letters as a paged list loaded from the mailbox server, with pull-to-refresh,
 * load more, withdrawing a letter, and buttons that open the writing screen. refresh() resets the
 * page index to 0 and replaces the list, while loadMore() advances the index and appends. Both
 * parse the same JSON shape into maps with the keys content, date, know and mail_id, and hand
 * those maps to MailAdapter. The shared datalist is also what deleteLetter reads a row's mail_id
 * from by position, so a successful delete reloads page 0. The activity registers on the event bus
 * in onCreate and unregisters in onDestroy, so a LetterListRefreshEvent received in between also
 * reloads page 0.
 */
package com.renritix.sunboyparents.principalletter.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.principalletter.adapter.MailAdapter;
import com.renritix.sunboyparents.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 园长信箱 activity
 */
public class HeadmasterMailboxActivity extends  BaseActivity implements View.OnClickListener,
        MailAdapter.OnDeleteLetterListener {

    /**
     * Filled in by HeadmasterMailboxActivity_ViewBinding. Clicking it opens WriteMailActivity with
     * the "from" extra set to "chaogao".
     */
    @BindView(R.id.wodechaogaoxiang)
    TextView tvMyChaoGaoXiang;
    @BindView(R.id.backbutton)
    ImageView ivBack;

    /**
     * Pull-to-refresh list. Its refresh and load-more callbacks are wired in setListener.
     */
    @BindView(R.id.mail_recycleview)
    public PullLoadMoreRecyclerView recyclerView;
    @BindView(R.id.writeMail)
    TextView tvWriteMail;
    /**
     * Shown in place of the list when the first page is empty, cannot be parsed, or fails to load.
     */
    @BindView(R.id.ivNoContent)
    ImageView ivNoContent;
    private MailAdapter mailAdapter;

    /**
     * Zero-based page index sent as pageindex. refresh() sets it to 0, and loadMore() increments
     * it, then steps it back when that page fails or comes back empty.
     */
    private int pageNum = 0;
    /**
     * Stays null until the first successful refresh assigns the parsed page. loadMore appends to
     * it, and deleteLetter looks up rows in it by position.
     */
    private List<HashMap<String, Object>> datalist = null;
    /**
     * These three ids are read in onCreate and sent as query parameters by every list request.
     */
    private String userid = "";
    private String classId = "";
    private String schoolId = "";

    /**
     * Created on the first delete and reused by later deletes.
     */
    ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yuanzhangxinxiang;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive LetterListRefreshEvent until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        userid = userInfoManager.getUserId();
        schoolId = userInfoManager.getCurSchoolId();
        classId = userInfoManager.getUserCurBabyClassId();

        // The ids are read first because refresh() builds its URL from them.
        refresh();
    }

    @Override
    public void initView() {
        recyclerView.setLinearLayout();
        // Adds a 6 dp bottom gap under each row; see SpaceItemDector.
        recyclerView.addItemDecoration(new SpaceItemDector());
        mailAdapter = new MailAdapter(this);

        recyclerView.setAdapter(mailAdapter);
    }

    @Override
    public void setListener() {
        ivBack.setOnClickListener(this);
        tvMyChaoGaoXiang.setOnClickListener(this);
        tvWriteMail.setOnClickListener(this);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // refresh() only starts the request, so refreshCompleted stops the pull indicator
                // after a fixed 500 ms whether or not the response has arrived.
                // setIsLoadMore(true) re-enables loading more after going back to page 0.
                refresh();
                refreshCompleted();
                recyclerView.setIsLoadMore(true);
            }

            @Override
            public void onLoadMore() {
                // As with refresh, the request is asynchronous, so the indicator is stopped on a
                // timer rather than when the page arrives.
                HeadmasterMailboxActivity.this.loadMore();
                HeadmasterMailboxActivity.this.refreshCompleted();
            }
        });
    }

    /**
     * Posts setPullLoadMoreCompleted 500 ms later through a Handler bound to the calling thread's
     * looper.
     */
    private void refreshCompleted(){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.setPullLoadMoreCompleted();
            }
        }, 500);
    }
    /**
     * 刷新数据
     */
    private void refresh(){
        // Reset before the URL is built, so the request always asks for pageindex 0.
        pageNum = 0;
        StringBuilder builder = new StringBuilder("http://manage.example/sbaby/");
        builder.append("mailbox/parentsSendDraftList?");
        // Pages hold 10 items, and draft is always 1.
        builder.append("send_id=").append(userid).append("&class_id=").append(classId).append("&school_id=").
                append(schoolId).append("&pageindex=").append(pageNum).append("&pagesize=").append("10").append("&draft=").append("1");

        OkHttpUtils.post()
                .url(builder.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The progress dialog opens before the request and closes in onAfter.
                        // onError also closes it directly.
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
                        recyclerView.setVisibility(View.GONE);
                        ivNoContent.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        HashMap<String, Object> datamap = new HashMap<>();

                        try {
                            JSONObject jsonobj = new JSONObject(response);
                            // Count arrives as a string and is parsed here. Only JSONException is
                            // handled below, so Count must be numeric.
                            String count = jsonobj.getString("Count");
                            int iCount = Integer.parseInt(count);
                            // A Count of zero or less is treated like a parse failure: res becomes
                            // "fail".
                            if(iCount > 0)
                            {
                                datamap.put("res", "success");
                                List<HashMap<String,Object>> letterList = new ArrayList<HashMap<String, Object>>();
                                JSONArray dongtaiArray = jsonobj.getJSONArray("List");
                                // Each item becomes one map, with add_time stored under "date". A
                                // missing field throws JSONException, which turns the whole page
                                // into "fail".
                                for(int i=0;i<dongtaiArray.length();i++)
                                {
                                    JSONObject daongtaiitem = (JSONObject)dongtaiArray.get(i);
                                    HashMap<String, Object> dataimtes = new HashMap<String, Object>();
                                    dataimtes.put("content",daongtaiitem.getString("content"));
                                    dataimtes.put("date",daongtaiitem.getString("add_time"));
                                    dataimtes.put("know",daongtaiitem.getString("know"));
                                    dataimtes.put("mail_id",daongtaiitem.getString("mail_id"));
                                    letterList.add(dataimtes);
                                }
                                datamap.put("msg",letterList);
                            }else
                            {
                                datamap.put("res","fail");
                                datamap.put("msg", "暂无数据");
                            }
                        }
                        catch (JSONException e)
                        {
                            datamap.put("res","fail");
                            datamap.put("msg", "暂无数据");
                        }

                        // The old rows are cleared before the outcome is checked. After a failed
                        // reload, datalist is therefore empty, and loadMore's error path then
                        // shows the empty view. Example: Count "3" with three items gives
                        // "success" and three rows, and the empty image is hidden.
                        if (datalist != null) {
                            datalist.clear();
                        }
                        // One of the branches above always sets res, so the lookup has a value to
                        // compare.
                        if (datamap != null && datamap.get("res").equals("success")) {
                            datalist = (List<HashMap<String, Object>>) datamap.get("msg");

                            mailAdapter.setDate(datalist);
                            mailAdapter.notifyDataSetChanged();

                            ivNoContent.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            ivNoContent.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        // Incremented before the request. Example: after refresh pageNum is 0, so the first load
        // more asks for pageindex 1; if that fails it goes back to 0, and the next attempt asks
        // for 1 again.
        pageNum++;
        StringBuilder builder = new StringBuilder("http://manage.example/sbaby/");
        builder.append("mailbox/parentsSendDraftList?");
        builder.append("send_id=").append(userid).append("&class_id=").append(classId).append("&school_id=").
                append(schoolId).append("&pageindex=").append(pageNum).append("&pagesize=").append("10").append("&draft=").append("1");

        OkHttpUtils.post()
                .url(builder.toString())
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
                        // Undoes the increment so a retry requests the same page.
                        pageNum--;

                        // The empty view replaces the list only when no rows are shown yet;
                        // otherwise the existing rows stay visible.
                        if (datalist == null || datalist.isEmpty()) {
                            recyclerView.setVisibility(View.GONE);
                            ivNoContent.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        HashMap<String, Object> datamap = new HashMap<>();

                        try {
                            JSONObject jsonobj = new JSONObject(response);
                            String count = jsonobj.getString("Count");
                            int iCount = Integer.parseInt(count);
                            if(iCount > 0)
                            {
                                datamap.put("res", "success");
                                List<HashMap<String,Object>> letterList = new ArrayList<HashMap<String, Object>>();
                                JSONArray dongtaiArray = jsonobj.getJSONArray("List");
                                for(int i=0;i<dongtaiArray.length();i++)
                                {
                                    JSONObject daongtaiitem = (JSONObject)dongtaiArray.get(i);
                                    HashMap<String, Object> dataimtes = new HashMap<String, Object>();
                                    dataimtes.put("content",daongtaiitem.getString("content"));
                                    dataimtes.put("date",daongtaiitem.getString("add_time"));
                                    dataimtes.put("know",daongtaiitem.getString("know"));
                                    dataimtes.put("mail_id",daongtaiitem.getString("mail_id"));
                                    letterList.add(dataimtes);
                                }
                                datamap.put("msg",letterList);
                            }else
                            {
                                datamap.put("res","fail");
                                datamap.put("msg", "暂无数据");
                            }
                        }
                        catch (JSONException e)
                        {
                            datamap.put("res","fail");
                            datamap.put("msg", "暂无数据");
                        }

                        if (datamap != null && datamap.get("res").equals("success")) {
                            List<HashMap<String, Object>> imsgmore = (List<HashMap<String, Object>>) datamap.get("msg");
                            // New rows go after the existing ones, and the adapter is refreshed
                            // with the grown list.
                            datalist.addAll(imsgmore);

                            mailAdapter.setDate(datalist);
                            mailAdapter.notifyDataSetChanged();

                            ivNoContent.setVisibility(View.GONE);
                        } else {
                            // An empty or unparseable page rolls back the index, so the next load
                            // more requests the same page.
                            pageNum--;
                        }

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.backbutton:
                finish();
                break;
            // Both buttons open WriteMailActivity. They differ only in the "from" extra: "chaogao"
            // here, "xiexin" below.
            case R.id.wodechaogaoxiang:
                Intent intent1 = new Intent(HeadmasterMailboxActivity.this, WriteMailActivity.class);
                intent1.putExtra("from", "chaogao");
                startActivity(intent1);
                break;
            case R.id.writeMail:
                Intent intent2 = new Intent(HeadmasterMailboxActivity.this, WriteMailActivity.class);
                intent2.putExtra("from", "xiexin");
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onDeleteLetter(int position) {
        // Receives a row position through MailAdapter.OnDeleteLetterListener and passes it on
        // unchanged.
        deleteLetter(position);
    }

    /**
     * 删除
     */
    private void deleteLetter(int position) {
        // The dialog is shown before the position check, and the request callbacks dismiss it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage("正在删除...");
        progressDialog.show();

        // A position at or past the end of datalist sends no request.
        if (position < datalist.size()) {

            StringBuilder builder = new StringBuilder("http://manage.example/sbaby/");
            builder.append("mailbox/deleteMail?");
            // The letter is identified only by the mail_id stored in that row's map.
            builder.append("mail_id=").append(datalist.get(position).get("mail_id").toString());

            OkHttpUtils.post()
                    .url(builder.toString())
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
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            HashMap<String, Object> datamap = new HashMap<>();

                            try {
                                JSONObject jsonobj = new JSONObject(response);
                                // The server's "msg" field equal to "1" means the letter was
                                // withdrawn. Any other value, or a missing field, counts as
                                // failure.
                                String code = jsonobj.getString("msg");
                                if(code!=null && code.equals("1"))
                                {
                                    datamap.put("res", "success");
                                    datamap.put("msg", "撤回成功");
                                }else
                                {
                                    datamap.put("res","fail");
                                    datamap.put("msg", "撤回失败");
                                }
                            }
                            catch (JSONException e)
                            {
                                datamap.put("res","fail");
                                datamap.put("msg", "撤回失败");
                            }

                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            if (datamap != null && datamap.get("res").equals("success")) {
                                ToastUtil.ShowToast(HeadmasterMailboxActivity.this, "撤回成功");
                                // After a success the list is reloaded from page 0 instead of
                                // dropping the row locally, so row positions match the server
                                // again.
                                refresh();
                            } else {
                                ToastUtil.ShowToast(HeadmasterMailboxActivity.this, "撤回失败");
                            }
                        }
                    });
        }
    }

    /**
     * Empty marker type. Delivering an instance on the event bus makes this activity reload page
     * 0.
     */
    public static class LetterListRefreshEvent {

    }

    /**
     * The onEventMainThread name is the event bus convention for delivery on the main thread,
     * where refresh() can touch views.
     */
    public void onEventMainThread(LetterListRefreshEvent event) {
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Converts dp to pixels using the screen density, rounding by adding 0.5 before truncating.
     * Example: 6 dp at density 3.0 gives 6 × 3 + 0.5 = 18.5, which truncates to 18 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Sets only the bottom offset of each row. The other sides keep whatever the superclass call
     * sets.
     */
    class SpaceItemDector extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = dip2px(HeadmasterMailboxActivity.this, 6);
        }
    }
}
