/*
 * Shows one child's profile from the launching intent's extras and lists the adults linked to that
 * child, fetched from the server by the child's id. initView copies the extras into fields, fills
 * the header views, sets up the list and starts getData. getData posts babyid, parses the reply
 * with Gson into ParentInfoBean, appends its msg entries to the shared dataList and attaches the
 * inner RecyclerviewAdapter, which shows each entry's relation and nickname. Pulling to refresh
 * empties dataList and calls getData again.
 */
package com.renritix.sunboyparents.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.renritix.sunboyparents.base.BaseActivity;
import com.renritix.sunboyparents.mine.bean.ParentInfoBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class StudentInfoActivity extends BaseActivity {

    @BindView(R.id.commen_back)
    ImageView commenBack;
    @BindView(R.id.commen_title)
    TextView commenTitle;
    @BindView(R.id.babyheadimg_id)
    CircleImageView babyheadimgId;
    @BindView(R.id.babyname_id)
    TextView babynameId;
    @BindView(R.id.babysex_id)
    TextView babysexId;
    @BindView(R.id.babyheight_id)
    TextView babyheightId;
    @BindView(R.id.babybirthday_id)
    TextView babybirthdayId;
    @BindView(R.id.creditmessage_id)
    TextView creditmessageId;
    @BindView(R.id.recyclerview_id)
    PullLoadMoreRecyclerView recyclerviewId;


    /**
     * Copies of the intent extras. babyid is also the request parameter in getData, so it must be
     * read before getData runs.
     */
    private String babyimg;
    private String babyname;
    private String babysex;
    private String babyheight;
    private String babybirthday;
    private String babyid;
    /**
     * Last parsed server reply; it is replaced on each successful parse.
     */
    private ParentInfoBean bean;
    /**
     * The same list object is handed to the adapter, so clear() in onRefresh and addAll() in
     * getData change what the adapter shows once it is notified or re-attached.
     */
    private List<ParentInfoBean.MsgBean> dataList = new ArrayList<>();
    /**
     * Stays null until the first reply parses, which is why onRefresh checks it before notifying.
     */
    private RecyclerviewAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_student_info;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        // A key missing from the extras gives null, which setText below shows as empty text.
        Bundle bundle = getIntent().getExtras();
        babyname = bundle.getString("babyname");
        babyimg = bundle.getString("babyimg");
        babysex = bundle.getString("babysex");
        babyheight = bundle.getString("babyheight");
        babybirthday = bundle.getString("babybirthday");
        babyid = bundle.getString("babyid");


        // Glide loads the image off the calling thread and sets it on the circle view when it
        // arrives.
        Glide.with(this).load(babyimg).into(babyheadimgId);
        babynameId.setText(babyname);
        babysexId.setText(babysex);
        babyheightId.setText(babyheight);
        babybirthdayId.setText(babybirthday);
        // A fixed label, not taken from the extras.
        creditmessageId.setText("宝宝");
        // The list needs a layout set before the adapter is attached in getData's callback.
        recyclerviewId.setLinearLayout();
        // Called last because the request reads babyid, which is set above.
        getData();
    }


    /**
     * onBefore shows the progress dialog, and both onError and onResponse close it. Any exception
     * in onResponse, such as a body that is not JSON or a null msg list (addAll rejects null),
     * goes to the catch, which only shows a toast; dataList is left as it was.
     */
    private void getData(){
        String url = "http://manage.example/kindergarten/getUserByBabyID.action?";
        OkHttpUtils.post()
                .url(url)
                .addParams("babyid", babyid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CloseProgressDialog();
                        ShowToast("加载失败");
                    }
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ShowProgressDialog("正在加载...");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        CloseProgressDialog();
                        try {
                            bean = new Gson().fromJson(response, ParentInfoBean.class);
                            dataList.addAll(bean.getMsg());
                            // A new adapter is built on every successful reply, always over the
                            // same dataList.
                            adapter = new RecyclerviewAdapter(StudentInfoActivity.this,dataList);
                            recyclerviewId.setAdapter(adapter);
                        }catch (Exception e){
                            ShowToast("暂无数据");
                        }
                    }
                });
    }

    @Override
    public void setListener() {
        recyclerviewId.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh()
            {
                // The old rows are cleared and the view is notified before the new request, so
                // stale entries are not shown while it loads.
                dataList.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                recyclerviewId.setRefreshing(true);
                getData();
                recyclerviewId.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore()
            {
                // There is no paging, so load-more only ends the loading indicator.
                recyclerviewId.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Bound to the back arrow; it closes this screen.
     */
    @OnClick({R.id.commen_back})
    public void onClick() {
        StudentInfoActivity.this.finish();
    }

    /**
     * Keeps a reference to the list it is given, not a copy, so changes to the activity's dataList
     * show through after a notify.
     */
    class RecyclerviewAdapter extends RecyclerView.Adapter<RecyclerviewAdapter.MyViewHolder>{
        private Context context;
        private List<ParentInfoBean.MsgBean> data;

        public RecyclerviewAdapter(Context context, List<ParentInfoBean.MsgBean> data) {
            this.context = context;
            this.data = data;
        }
        @Override
        public RecyclerviewAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int ViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.parentinfoitem,viewGroup,false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerviewAdapter.MyViewHolder myViewHolder, int i) {

            // The listener is set on every bind, so a recycled holder's old listener is replaced
            // and never stacks.
            myViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowToast("暂无信息");
                }
            });
            myViewHolder.dadormom.setText(data.get(i).getRelactionwithchild().toString());
            myViewHolder.parentname.setText(data.get(i).getNickname());
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows rather than throwing.
            return data != null ? data.size() : 0;
        }

        /**
         * Looks up the row's views once per inflated row, so rebinding a recycled row skips
         * findViewById.
         */
        class MyViewHolder extends RecyclerView.ViewHolder{
            private LinearLayout layout;
            private TextView dadormom;
            private TextView parentname;
            public MyViewHolder(View itemView) {
                super(itemView);

                layout = (LinearLayout)itemView.findViewById(R.id.layout_id);
                dadormom = (TextView)itemView.findViewById(R.id.dadormom_id);
                parentname = (TextView)itemView.findViewById(R.id.parentname_id);
            }
        }
    }

}
