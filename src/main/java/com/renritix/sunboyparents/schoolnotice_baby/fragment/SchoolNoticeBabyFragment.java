/*
 * Shows a paged list of notices for the current baby in a pull-to-refresh list, with an image that
 * appears when nothing is loaded. initView sets up the adapter and requests page 0. A refresh
 * resets the page and the list, and load-more moves to the next page. getData posts the user,
 * school, baby and class ids with the page number. Its callbacks append rows to dataList, which
 * the adapter displays by reference, then toggle the empty image.
 */
package com.renritix.sunboyparents.schoolnotice_baby.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.renritix.sunboyparents.base.BaseFragment;
import com.renritix.sunboyparents.schoolnotice_baby.adapter.NoticeImageAdapter;
import com.renritix.sunboyparents.schoolnotice_baby.bean.SchoolNoticeBabyListBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SchoolNoticeBabyFragment extends BaseFragment {


    @BindView(R.id.recyclerview_id)
    PullLoadMoreRecyclerView mRecyclerviewId;
    @BindView(R.id.empty_id)
    ImageView mEmptyId;

    /**
     * This is the zero-based page sent as "page". Refresh sets it to 0, load-more adds one, and a
     * failed request takes one back but never below 0.
     */
    private int pageIndex = 0;
    /**
     * Holds every loaded page in order. The adapter receives this same list object through
     * setData, so clearing it here also empties what the adapter shows.
     */
    private List<SchoolNoticeBabyListBean.ListBean> dataList = new ArrayList<>();
    private MyRecyclerviewAdapter mAdapter;

    public SchoolNoticeBabyFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_school_notice_baby;
    }

    @Override
    public void initView() {
        mRecyclerviewId.setLinearLayout();
        mAdapter = new MyRecyclerviewAdapter(getContext());
        mRecyclerviewId.setAdapter(mAdapter);
        // The first request goes out with pageIndex still 0.
        getData();
    }


    @Override
    public void setListener() {
        mRecyclerviewId.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The page and list are reset before fetching, so page 0 replaces the rows instead
                // of being appended to them.
                pageIndex = 0;
                dataList.clear();
                mAdapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request, and onError undoes it. For example, with
                // page 1 loaded, this makes it 2, a failure returns it to 1, and the next
                // load-more asks for page 2 again.
                pageIndex++;
                getData();
            }
        });
    }

    private void getData() {

        String url = "http://manage.example/sbaby/notice/noticeList";
        Map<String, String> params = new HashMap<>();
        // Ids become strings by concatenation; screenId and state are sent as empty values.
        params.put("userId", "" + userInfoManager.getUserId());
        params.put("schoolId", "" + userInfoManager.getCurSchoolId());
        params.put("babyId", "" + userInfoManager.getCurBabyId());
        params.put("screenId", "");
        params.put("classId", "" + userInfoManager.getUserCurBabyClassId());
        params.put("state", "");
        params.put("requestType", "2");
        params.put("page", "" + pageIndex);
        params.put("pageSize", "8");//一页面八条数据

        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // This rolls back the page advanced by onLoadMore, and the guard keeps a failed
                // first request at page 0.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                // The pull or load-more indicator is ended in both callbacks.
                mRecyclerviewId.setPullLoadMoreCompleted();
                mAdapter.notifyDataSetChanged();
                // The empty image shows only when nothing has been loaded yet; rows from earlier
                // pages stay visible after a failure.
                if (dataList.size() > 0) {
                    mEmptyId.setVisibility(View.GONE);
                } else {
                    mEmptyId.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                mRecyclerviewId.setPullLoadMoreCompleted();
                try {
                    // Parsing and field access are inside the try. A malformed or empty body, or a
                    // missing list, lands in the catch, which keeps the current rows and only
                    // updates the empty image.
                    SchoolNoticeBabyListBean bean = new Gson().fromJson(response, SchoolNoticeBabyListBean.class);
                    if (bean.isSuccess()) {
                        // A successful reply with no rows shows a toast and appends nothing.
                        if (bean.getList().size() > 0) {
                            dataList.addAll(bean.getList());
                        } else {
                            ShowToast("没有更多数据");
                        }
                        if (dataList.size() > 0) {
                            mEmptyId.setVisibility(View.GONE);
                            // Both branches give the adapter the same dataList; only the empty
                            // image differs.
                            mAdapter.setData(dataList);
                        } else {
                            mEmptyId.setVisibility(View.VISIBLE);
                            mAdapter.setData(dataList);
                        }
                    } else{
                        // A reply flagged unsuccessful keeps the current rows and only updates the
                        // empty image.
                        if (dataList.size() > 0) {
                            mEmptyId.setVisibility(View.GONE);
                        } else {
                            mEmptyId.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mAdapter.notifyDataSetChanged();
                    if (dataList.size() > 0) {
                        mEmptyId.setVisibility(View.GONE);
                    } else {
                        mEmptyId.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class builds the root view, and binding fills mRecyclerviewId and mEmptyId from
        // it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //初始化ButterKnife
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * Renders each notice as a row with a type label, date, optional link, content, sender and a
     * horizontal strip of images.
     */
    class MyRecyclerviewAdapter extends RecyclerView.Adapter<MyRecyclerviewAdapter.MyViewHolder> {
        private Context mContext;
        /**
         * Starts as its own empty list, so the count is 0 before the first setData. After that it
         * is the fragment's dataList itself.
         */
        private List<SchoolNoticeBabyListBean.ListBean> data = new ArrayList<>();

        public MyRecyclerviewAdapter(Context context) {
            mContext = context;

        }

        public void setData(List<SchoolNoticeBabyListBean.ListBean> data) {
            // The reference is kept without a copy, so rows the fragment appends later need only a
            // notify call.
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.schoolnoticeitem, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // sendType 0 and 1 select the two type labels.
            if (data.get(position).getSendType() == 0) {
                holder.mNoticetypeId.setText("学校通知");
            } else if (data.get(position).getSendType() == 1) {
                holder.mNoticetypeId.setText("班级通知");
            }
            holder.mDateId.setText(data.get(position).getAddedTime());

            // An empty url hides the link view; otherwise the url text is rendered as HTML.
            if (data.get(position).getUrl().isEmpty()) {
                holder.mNoticeUrl.setVisibility(View.GONE);
            } else {
                holder.mNoticeUrl.setVisibility(View.VISIBLE);
                holder.mNoticeUrl.setText(Html.fromHtml(data.get(position).getUrl()));
            }
            holder.mNoticecontentId.setText(data.get(position).getContent());

            holder.mNoticefromId.setText("来自于" + data.get(position).getNickName());

            ArrayList<String> imgList = (ArrayList<String>) data.get(position).getImage();

            // A new image adapter is built on every bind, so a recycled row shows only the current
            // notice's images.
            NoticeImageAdapter imageAdapter = new NoticeImageAdapter(mContext, imgList);
            holder.imgRecyclerview.setAdapter(imageAdapter);
            // The count label is visible only for more than three images; for example, five images
            // shows it with 5. Its text is set either way.
            if (data.get(position).getImage().size() > 3) {
                holder.imgCount.setVisibility(View.VISIBLE);
            } else {
                holder.imgCount.setVisibility(View.GONE);
            }

            holder.imgCount.setText("共" + data.get(position).getImage().size() + "张");
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Four fields are bound with ButterKnife, and the other three are looked up by id in the
         * constructor.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.noticetype_id)
            TextView mNoticetypeId;
            @BindView(R.id.date_id)
            TextView mDateId;
            @BindView(R.id.noticecontent_id)
            TextView mNoticecontentId;
            @BindView(R.id.noticefrom_id)
            TextView mNoticefromId;

            //声明控件并且ButterKnfie在声明空间用Bindxxx注解后就不需要在findviewById了。
            TextView imgCount;
            //通知链接
            TextView mNoticeUrl;
            RecyclerView imgRecyclerview;

            MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                imgCount = (TextView) view.findViewById(R.id.pic_count_id);
                mNoticeUrl = (TextView) view.findViewById(R.id.noticeurl_id);
                imgRecyclerview = (RecyclerView) view.findViewById(R.id.imagerecyclerview_id);
                // Each row's image list gets its own horizontal layout manager, because a layout
                // manager serves only one RecyclerView.
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                imgRecyclerview.setLayoutManager(manager);
            }
        }
    }
}
