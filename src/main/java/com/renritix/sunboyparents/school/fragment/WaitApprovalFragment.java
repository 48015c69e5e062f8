/*
 * Shows a paged list fetched from askForLeaveListStatus.action with status 0 for the current baby
 * id, ten items per page. initView reads the id, gives the adapter the shared dataList and
 * requests page 0. setListener wires three reload paths: an adapter refresh signal and
 * pull-to-refresh each reset to page 0, clear and refetch, and load-more fetches the next page.
 * Each successful reply appends its msg items, reports counts through GetCount, shows or hides the
 * empty image and notifies the adapter.
 */
package com.renritix.sunboyparents.school.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.renritix.sunboyparents.base.BaseFragment;
import com.renritix.sunboyparents.school.adapter.WaitApprovalAdapter;
import com.renritix.sunboyparents.school.bean.WaitApprovalBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * The only constructor takes a GetCount, so the lint check on fragment constructors is suppressed.
 */
@SuppressLint("ValidFragment")
public class WaitApprovalFragment extends BaseFragment {
    @BindView(R.id.recylcerview_id)
    PullLoadMoreRecyclerView recylcerviewId;
    @BindView(R.id.waitapprovalemptyview_id)
    ImageView waitapprovalemptyviewId;
    /**
     * Zero-based page sent as pageindex; load-more advances it, both refresh paths reset it, and a
     * failed request steps it back.
     */
    private int pageIndex = 0;
    /**
     * The adapter holds this same list, so clear and addAll here change what it shows after
     * notifyDataSetChanged.
     */
    private List<WaitApprovalBean.MsgBean> dataList = new ArrayList<>();
    private WaitApprovalAdapter adapter;
    private String babyid;
    /**
     * Called without a null check inside the try, so a null callback throws there and that reply's
     * items are not added.
     */
    private GetCount getCount;


    @SuppressLint("ValidFragment")
    public WaitApprovalFragment(GetCount get) {
        this.getCount = get;

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wait_approval;
    }

    @Override
    public void initView() {
        recylcerviewId.setLinearLayout();
        recylcerviewId.setPullRefreshEnable(true);
        // Must be read before getData, which concatenates babyid into the URL; a null id becomes
        // the text null.
        babyid = userInfoManager.getCurBabyId();

        adapter = new WaitApprovalAdapter(context, dataList);
        recylcerviewId.setAdapter(adapter);

        getData();
    }

    /**
     * Public, so it can be called from outside; each call appends to dataList, so callers wanting
     * a fresh list must clear it and reset pageIndex first, as both refresh paths do.
     */
    public void getData() {
        String url = "http://manage.kindergarten.example/parents/" + "askForLeaveListStatus.action?" + "userid=" + babyid +
                "&status=" + 0 + "&pageindex=" + pageIndex + "&pagesize=10";

        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    // Only calls super, so it adds nothing to the request.
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stops the indicator and undoes the load-more increment: a failed fetch
                        // of page 3 sets pageIndex back to 2, so the next load-more retries 3.
                        // Page 0 stays 0.
                        recylcerviewId.setPullLoadMoreCompleted();
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Stopped before parsing, so the indicator ends even when the reply cannot
                        // be parsed.
                        recylcerviewId.setPullLoadMoreCompleted();
                        try {
                            WaitApprovalBean bean = new Gson().fromJson(response, WaitApprovalBean.class);
                            // Any result other than the text success is ignored; a null result
                            // field throws inside the try and is also ignored.
                            if (bean.getResult().equals("success")) {
                                getCount.getCount(bean.getCounts());

                                dataList.addAll(bean.getMsg());

                                // Checks the whole accumulated list, so an empty later page keeps
                                // the image hidden.
                                if(dataList.size()>0){
                                    waitapprovalemptyviewId.setVisibility(View.INVISIBLE);
                                }else{
                                    waitapprovalemptyviewId.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }catch (Exception e){

                        }
                    }
                });
    }

    /**
     * Callback for the counts value of each successful reply, refreshes included.
     */
    public interface GetCount {
        void getCount(int count);
    }

    @Override
    public void setListener() {
        // Uses the adapter created in initView, so setListener must run after initView or it
        // throws NullPointerException. The state and position arguments are ignored; any refresh
        // the adapter signals reloads from page 0.
        adapter.setOnDataRefreshListener(new WaitApprovalAdapter.OnDataRefreshListener() {
            @Override
            public void OnReFreshListener(String state, int position) {
                pageIndex = 0;
                dataList.clear();
                getData();
            }
        });

        recylcerviewId.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                dataList.clear();
                getData();
            }

            @Override
            public void onLoadMore() {
                // Increments before the request; onError reverses it if the fetch fails.
                pageIndex++;
                getData();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the root view through WaitApprovalFragment_ViewBinding.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
