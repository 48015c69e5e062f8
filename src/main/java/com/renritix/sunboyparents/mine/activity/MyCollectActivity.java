/*
 * Lists the user's collected articles in a RecyclerView with pull-to-refresh. getDatas builds a
 * GET request with the user id and type 1. The callback parses the JSON reply with Gson, replaces
 * the contents of the shared datas list and hands it to the adapter. Loading runs from initView,
 * from each pull-to-refresh and from every onResume, and each run shows a progress dialog while
 * the request is in flight.
 */
package com.renritix.sunboyparents.mine.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.mine.adapter.MyCollectAdapter;
import com.renritix.sunboyparents.mine.bean.MyCollectBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.commen_right)
    ImageView commenRight;
    @BindView(R.id.comment_title_layout)
    RelativeLayout commentTitleLayout;
    @BindView(R.id.rv_mycollect)
    RecyclerView rvMycollect;
    @BindView(R.id.refresh_mycollect)
    SwipeRefreshLayout refreshMycollect;

    /**
     * Created once in initView; each successful load passes it the same datas list again.
     */
    private MyCollectAdapter adapter;
    /**
     * Owned by this activity and refilled in place on each successful load; a failed load leaves
     * its previous contents untouched.
     */
    private List<MyCollectBean.ArticleListBean> datas = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("我的收藏");


        adapter = new MyCollectAdapter();
        // The three colours the refresh spinner cycles through.
        refreshMycollect.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);
        rvMycollect.setLayoutManager(new LinearLayoutManager(this));
        rvMycollect.setItemAnimator(new DefaultItemAnimator());
        rvMycollect.setAdapter(adapter);

        // 获取数据
        getDatas();
    }

    @Override
    public void setListener() {
        // A pull runs the same load as startup, and the request callbacks stop the spinner when it
        // finishes.
        refreshMycollect.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDatas();
            }
        });
    }

    private void getDatas() {
        // The query string is built by hand; for user id 42 it ends with
        // "getArticleCollection.action?userid=42&type=1".
        StringBuilder builder = new StringBuilder("http://service.example/app/");
        builder.append("getArticleCollection.action?");
        builder.append("userid=").append(userInfoManager.getUserId());
        builder.append("&type=").append(1);
        OkHttpUtils.get().url(builder.toString()).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // onBefore runs before the request is sent, so the dialog covers the whole
                // request.
                ShowProgressDialog("请稍后...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                CloseProgressDialog();
                refreshMycollect.setRefreshing(false);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request shows no message; it only closes the dialog and stops the
                // spinner.
                CloseProgressDialog();
                refreshMycollect.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // A null or malformed reply makes parsing or the next line throw, which lands
                    // in the catch below.
                    MyCollectBean bean = new Gson().fromJson(response, MyCollectBean.class);
                    // Comparing from the literal side means a missing result field gives false and
                    // the error toast instead of an exception.
                    if ("success".equals(bean.getResult())) {
                        // Clearing before adding replaces the list rather than appending, so
                        // repeated loads from onResume and refresh do not duplicate entries.
                        datas.clear();
                        // If the reply has no article list, addAll receives null and throws, which
                        // the catch turns into the error toast.
                        datas.addAll(bean.getArticleList());
                        adapter.setDatas(datas);
                    } else {
                        ShowToast("数据加载出错，请重试！");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ShowToast("数据加载出错，请重试！");
                    // Calls this callback's own onError to close the dialog and stop the spinner
                    // after a parsing failure; that method reads none of its arguments.
                    onError(null, null, 0);
                }
        }});
    }

    /**
     * Reloads each time the screen returns to the foreground, so changes made on other screens
     * show up in the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDatas();
    }

    @OnClick({R.id.commen_back})
    public void onClick() {
        finish();
    }

}
