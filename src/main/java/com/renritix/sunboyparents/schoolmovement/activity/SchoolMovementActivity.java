/*
 * Shows a paged list of school news items. initView sets up the list and fetches the first page,
 * and the pull listener either resets to page 0 on refresh or advances the page on load-more
 * before fetching again. getData posts the school id, the page and a fixed page size of 10, then
 * appends the parsed items to dataList and hands that same list to the adapter. pageIndex and
 * dataList are shared between the listener and the request callbacks. Tapping an item opens
 * H5WebActivity with that item's URL.
 */
package com.renritix.sunboyparents.schoolmovement.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.schoolmovement.bean.SchoolMovemnetBean;
import com.renritix.sunboyparents.schoolmovement.h5.H5WebActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SchoolMovementActivity extends BaseActivity {

    @BindView(R.id.commen_back)
    ImageView mCommenBack;
    @BindView(R.id.commen_title)
    TextView mCommenTitle;
    @BindView(R.id.recyclerview_id)
    PullLoadMoreRecyclerView mRecyclerviewId;
    @BindView(R.id.empty_id)
    ImageView mEmptyId;

    /**
     * Zero-based page number sent to the server. It only moves forward on load-more, and it is
     * stepped back when a request fails.
     */
    private int pageIndex = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_school_movement;
    }

    @Override
    public void initView() {
        mCommenBack.setVisibility(View.VISIBLE);
        mCommenTitle.setText("校园动态");
        mRecyclerviewId.setLinearLayout();

        // The adapter must exist before getData runs, since the response callback calls
        // mAdapter.setData.
        mAdapter = new MyAdapter(this);
        mRecyclerviewId.setAdapter(mAdapter);
        getData();


    }
    @Override
    public void setListener() {
        mRecyclerviewId.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the shared list before fetching page 0; otherwise the reloaded
                // page would be appended after the old items.
                pageIndex = 0;
                dataList.clear();
                mAdapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onLoadMore() {
                pageIndex ++;
                getData();
            }
        });
    }
    private void  getData(){
        String url = "http://manage.school-portal.example/sbaby/dynamic/dynamicList";
        Map<String ,String > params = new HashMap<>();
        params.put("schoolId",""+userInfoManager.getCurSchoolId());
        params.put("page",""+pageIndex);
        params.put("pageSize","10");
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mRecyclerviewId.setPullLoadMoreCompleted();
                // Rolls back the increment from onLoadMore. For example, if loading page 3 fails,
                // pageIndex returns to 2, so the next load-more asks for page 3 again. The check
                // keeps a failed first page at 0.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                // The empty-state image is shown only when nothing has loaded, so earlier pages
                // stay visible after a later page fails.
                if (dataList.size()>0){
                    mEmptyId.setVisibility(View.GONE);
                }else {
                    mEmptyId.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onResponse(String response, int id) {
                mRecyclerviewId.setPullLoadMoreCompleted();
                try {
                    SchoolMovemnetBean bean = new Gson().fromJson(response,
                            SchoolMovemnetBean.class);
                    // Items are appended to the pages already held. If getList returns null,
                    // addAll throws, and the catch below still updates the empty-state image.
                    dataList.addAll(bean.getList());
                    if (dataList.size()>0){
                        mEmptyId.setVisibility(View.GONE);
                        // Passes dataList itself, so after the first call the adapter and the
                        // activity share one list. This is why clearing dataList on refresh
                        // empties the adapter too.
                        mAdapter.setData(dataList);
                    }else {
                        mEmptyId.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if (dataList.size()>0){
                        mEmptyId.setVisibility(View.GONE);
                    }else {
                        mEmptyId.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
    private List<SchoolMovemnetBean.ListBean> dataList =new ArrayList<>();
    @OnClick(R.id.commen_back)
    public void onClick() {
        finish();
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder>{
        /**
         * Starts as its own empty list, so getItemCount returns 0 before any data arrives.
         */
        private List<SchoolMovemnetBean.ListBean> data = new ArrayList<>();
        private Context mContext;

        public MyAdapter(Context context) {
            this.mContext = context;
        }

        public void setData(List<SchoolMovemnetBean.ListBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public SchoolMovementActivity.MyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.schoolmovementitem, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(SchoolMovementActivity.MyAdapter.MyViewHolder holder,
                                     final int position) {

            holder.titleName.setText(""+data.get(position).getTitle());
            holder.date.setText(""+data.get(position).getAddedTime());
            // The click reads the item at the position captured when the row was bound.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, H5WebActivity.class);
                    intent.putExtra("url",""+data.get(position).getDynamicURL());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView titleName;
            TextView date;
            RelativeLayout layout;
            public MyViewHolder(View itemView) {
                super(itemView);
                // These ids must exist in schoolmovementitem. Otherwise findViewById returns null,
                // and setText in onBindViewHolder would then throw.
                titleName = (TextView) itemView.findViewById(R.id.movement_title_id);
                date = (TextView) itemView.findViewById(R.id.date_id);
                layout = (RelativeLayout) itemView.findViewById(R.id.layout_id);
            }
        }

    }
    private MyAdapter mAdapter;
}
