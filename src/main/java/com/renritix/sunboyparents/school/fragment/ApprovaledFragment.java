/*
 * Shows a paged list fetched from askForLeaveListStatus.action with status 1 for the current baby
 * id, ten items per page. initView reads the id, gives the adapter the shared dataList and
 * requests page 0. setListener wires pull-to-refresh (reset to page 0, clear, refetch) and
 * load-more (next page). Each successful reply appends its msg items, reports its counts through
 * GetCount, shows or hides the empty image and notifies the adapter.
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
import com.renritix.sunboyparents.school.adapter.ApprovaledAdapter;
import com.renritix.sunboyparents.school.bean.ApprovaledBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The only constructor takes a GetCount, so the lint check on fragment constructors is suppressed.
 */
@SuppressLint("ValidFragment")
public class ApprovaledFragment extends BaseFragment {
    @BindView(R.id.recycleview_id)
    PullLoadMoreRecyclerView recycleviewId;
    @BindView(R.id.approvaledemptyview_id)
    ImageView approvaledemptyviewId;
    private String babyid;
    /**
     * Zero-based page sent as pageindex; load-more advances it, refresh resets it, and a failed
     * request steps it back.
     */
    private int pageIndex = 0;
    private ApprovaledAdapter adapter;
    /**
     * Shared with the adapter by reference, so adding or clearing here changes what the adapter
     * shows once notified.
     */
    private List<ApprovaledBean.MsgBean> dataList = new ArrayList<>();
    /**
     * Called without a null check inside the try, so a null callback throws there and stops that
     * reply's items from being added.
     */
    private GetCount count;

    public ApprovaledFragment(GetCount count) {
        this.count = count;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_approvaled;
    }

    @Override
    public void initView() {

        // Must be read before getData, which concatenates babyid into the URL; a null id becomes
        // the text null there.
        babyid = userInfoManager.getCurBabyId();
        recycleviewId.setLinearLayout();
        recycleviewId.setPullRefreshEnable(true);

        adapter = new ApprovaledAdapter(context, dataList);
        recycleviewId.setAdapter(adapter);
        getData();
    }

    /**
     * Builds the URL from babyid and pageIndex at call time; with pageIndex 2 it asks for
     * pageindex=2, the third block of ten.
     */
    private void getData() {
        String url = "http://manage.kindergarten.example/parents/" + "askForLeaveListStatus.action?" + "userid=" + babyid +
                "&status=" + 1 + "&pageindex=" + pageIndex + "&pagesize=10";

        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stops the indicator, then undoes the load-more increment so a retry asks
                        // for the same page: pageIndex 2 fails and becomes 1, and the next
                        // load-more asks for 2 again. Page 0 is left at 0.
                        recycleviewId.setPullLoadMoreCompleted();
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The indicator stops before parsing, so it ends even when the reply
                        // cannot be parsed.
                        recycleviewId.setPullLoadMoreCompleted();
                        try {
                            ApprovaledBean bean = new Gson().fromJson(response, ApprovaledBean.class);
                            // Any result other than the text success is ignored; a null result
                            // field throws inside the try and is also ignored.
                            if (bean.getResult().equals("success")) {
                                count.getCount(bean.getCounts());
                                // Appends rather than replaces; refresh clears the list first, so
                                // after a refresh only the newly fetched pages remain.
                                dataList.addAll(bean.getMsg());

                                // Checks the whole accumulated list, not this page, so an empty
                                // later page keeps the image hidden.
                                if(dataList.size()>0){
                                    approvaledemptyviewId.setVisibility(View.INVISIBLE);
                                }else{
                                    approvaledemptyviewId.setVisibility(View.VISIBLE);
                                }

                                adapter.notifyDataSetChanged();
                            }
                        }catch (Exception e){

                        }
                    }
                });
    }

    @Override
    public void setListener() {
        recycleviewId.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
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
        // Fills the @BindView fields from the root view through ApprovaledFragment_ViewBinding.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public interface GetCount{
        void getCount(int count);
    }
}
