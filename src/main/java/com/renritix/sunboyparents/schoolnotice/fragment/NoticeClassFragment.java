/*
 * Loads class notices page by page from the notice service and shows them in a pull-to-refresh
 * list. initView reads a one-time month filter from the "month" preferences and clears it, gets
 * the school, class and user ids, requests page 1 and attaches the adapter. Refresh, load-more and
 * a result of 1 for request code 100 all call getMineNotice again. Each page that arrives is
 * appended to noticeList, the whole list goes to the adapter, and allpagesize from the reply caps
 * later load-more. A failed request or reply goes through loadFailed, which steps pageId back so
 * the same page is asked for again.
 */
package com.renritix.sunboyparents.schoolnotice.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.renritix.sunboyparents.base.BaseFragment;
import com.renritix.sunboyparents.schoolnotice.adapter.NoticeClassAdapter;
import com.renritix.sunboyparents.schoolnotice.bean.NoticeClassBean;
import com.renritix.sunboyparents.util.UserInfoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class NoticeClassFragment extends BaseFragment{

    /**
     * Page to request next; reset to 1, raised by load-more and lowered again by loadFailed.
     */
    private int pageId = 1;
    private List<NoticeClassBean.ResultBean.MsgBean> noticeList=new ArrayList<>();
    private String schoolid;
    private String classid;
    private String userid;
    private String myid;
    /**
     * Total page count from the last non-empty reply; it stays 0 until then, so load-more requests
     * nothing before a first page arrives.
     */
    private int getpagesize;
    private NoticeClassAdapter noticeClassAdapter;
    @BindView(R.id.linBackground)
    RelativeLayout linBackground;
    @BindView(R.id.collected_recycleview)
    PullLoadMoreRecyclerView collectedRecycleview;
    private int REQUEST_IMAGE=100;
    private String addedtime;
    private String type;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_school_notice_class;
    }

    @Override
    public void initView() {
        // The month is read before clearMonth empties it, so the stored month filters this
        // fragment's requests but not those of the next one created.
        addedtime=getActivity().getSharedPreferences("month", 0).getString("nowmonth", "");
        clearMonth();
        schoolid= UserInfoManager.getInstance(getActivity()).getCurSchoolId();
        classid=UserInfoManager.getInstance(getActivity()).getUserCurBabyClassId();
        userid= UserInfoManager.getInstance(getActivity()).getNoticeUserId();
        // Clearing and resetting before the request keeps rows from an earlier view from staying
        // in front of the new ones.
        noticeList.clear();
        pageId=1;
        getMineNotice();
        collectedRecycleview.setLinearLayout();
        noticeClassAdapter  = new NoticeClassAdapter();
        collectedRecycleview.setAdapter(noticeClassAdapter);
    }

    @Override
    public void setListener() {
        collectedRecycleview.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again at page 1 with an empty list, so the reply replaces the
                // rows instead of adding to them.
                noticeList.clear();
                pageId=1;
                getMineNotice();

                refreshCompleted();
            }

            @Override
            public void onLoadMore() {
                // Example: with getpagesize 3, load-more from page 2 asks for page 3; from page 3
                // nothing is requested and only the indicator is stopped.
                int newpagesize=pageId;
                        if(newpagesize<getpagesize){
                            pageId++;
                            getMineNotice();
                            refreshCompleted();
                        }
                        refreshCompleted();

            }
        });
    }
    /**
     * Writes an empty nowmonth into "month", so a stored month is used only once.
     */
    public void clearMonth(){
        SharedPreferences mySharedPreferences= getActivity().getSharedPreferences("month",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =mySharedPreferences.edit();
        editor.putString("nowmonth","");
        editor.commit(); //提交修改
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Only result code 1 for request 100 reloads from page 1; any other result leaves the
            // list as it is.
            if(requestCode==REQUEST_IMAGE&&resultCode==1){
                noticeList.clear();
                pageId=1;
                getMineNotice();
                refreshCompleted();
            }
    }

    /**
     * Stops the refresh or load-more indicator one second after posting, whether or not the reply
     * has arrived.
     */
    private void refreshCompleted() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                collectedRecycleview.setPullLoadMoreCompleted();
            }
        }, 1000);
    }
    private void getMineNotice() {
        // The school id goes in the query string; class, user, type 2, scope 1, month, page and a
        // page size of 10 go as form parameters.
        String getUrl = "http://api.notice.example/sunshinebaby/api/notice/noticeList.do?schoolId="+schoolid;
        OkHttpUtils.post()
                .url(getUrl)
                .addParams("classId",classid)
                .addParams("userId",userid)
                .addParams("requestType","2")
                .addParams("requestScope","1")
                .addParams("time",addedtime)
                .addParams("page",""+pageId)
                .addParams("pageSize","10")
                .build().execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The progress dialog opened here is closed in onAfter.
                        ShowProgressDialog("请稍后...");
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        CloseProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadFailed("网络异常，请稍后重试");
                    }
            @Override
            public void onResponse(String response, int id) {
                try {
                    NoticeClassBean noticeListBean = new Gson().fromJson(response, NoticeClassBean.class);
                    // A null msg means no page data: nothing is added and the empty background is
                    // shown.
                    if(noticeListBean.getResult().getMsg()!=null){
                        noticeList.addAll(noticeListBean.getResult().getMsg());
                        // If the list is still empty after adding, the adapter and getpagesize
                        // keep their old values; otherwise the whole list is passed on with the
                        // user and class ids.
                        if(noticeList.size()==0){

                        }else{
                            noticeClassAdapter.setData(noticeList,userid,classid);
                            getpagesize=noticeListBean.getResult().getAllpagesize();
                        }
                        linBackground.setBackgroundResource(R.drawable.lin_hasno_notice);
                    }else{
                        linBackground.setBackgroundResource(R.drawable.lin_no_notice);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    loadFailed("数据加载失败，请稍后重试");
                }
            }
        });
    }

    /** A page that did not load is asked for again on the next load-more; the user is told why. */
    private void loadFailed(String message){
        // Example: load-more raised pageId to 3 and that request failed, so it drops back to 2 and
        // the next load-more asks for 3 again; page 1 is never lowered.
        if(pageId>1){
            pageId--;
        }
        // The empty background is shown only when no rows are loaded; rows already shown keep
        // theirs.
        if(noticeList.isEmpty()){
            linBackground.setBackgroundResource(R.drawable.lin_no_notice);
        }
        // The reply can come after the fragment is detached, when getActivity returns null and no
        // toast can be shown.
        if(getActivity()!=null){
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views in the inflated root, so collectedRecycleview and
        // linBackground are set.
        ButterKnife.bind(this,rootView);
        return rootView;
    }
}
