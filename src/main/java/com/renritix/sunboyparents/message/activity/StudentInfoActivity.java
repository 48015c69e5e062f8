/*
 * Shows a child's profile, taken from the launching intent's extras, and lists the adults linked
 * to that child, fetched from the server by the child's id. initView fills the header fields from
 * the Bundle and then calls getData. getData posts the id, parses the JSON reply with Gson and, on
 * success, appends the entries to dataList and attaches a new Myadapter over that same list.
 * Pull-to-refresh empties dataList and calls getData again. Tapping a row opens ParentInfoActivity
 * with that entry's fields.
 */
package com.renritix.sunboyparents.message.activity;

import android.content.Context;
import android.content.Intent;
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
import com.renritix.sunboyparents.message.bean.StudentInfoBean;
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
     * Myadapter is built with this same list reference, so clearing it in onRefresh also empties
     * what the adapter reports.
     */
    private List<StudentInfoBean.ResultBean.UserListBean> dataList = new ArrayList<>();
    private String babyname, babyimg, babysex, babyheight, babybirthday,babyid;
    private Myadapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_info2;
    }

    @Override
    public void initView() {
        commenBack.setVisibility(View.VISIBLE);
        commenTitle.setText("宝宝信息");

        // The launching intent must carry extras: getExtras() returns null when there are none,
        // and the next line would then throw.
        Bundle bundle = getIntent().getExtras();
        babyname = bundle.getString("babyname");
        babyimg = bundle.getString("babyimg");
        babysex = bundle.getString("babysex");
        babyheight = bundle.getString("babyheight");
        babybirthday = bundle.getString("babybirthday");
        babyid=bundle.getString("babyid");

        Glide.with(this).load(babyimg).placeholder(R.drawable.default_avatar).into(babyheadimgId);
        babynameId.setText(babyname);
        // Only the exact string "1" picks the first label; null, "0", "2" or any other value falls
        // to the else branch. The field is overwritten with the display text, not the code.
        if (babysex != null && babysex.equals("1")) {
            babysex = "男";
        } else {
            babysex = "女";
        }
        babysexId.setText(babysex);
        babyheightId.setText(babyheight);
        babybirthdayId.setText(babybirthday);
        creditmessageId.setText("宝宝");

        recyclerviewId.setLinearLayout();
        getData();
    }

    /**
     * Posts babyId as a form parameter; the callbacks run on the UI thread through OkHttpUtils, so
     * they touch the views directly.
     */
    private void getData() {

        String url = "http://school.example/sunshinebaby/api/rongyun/getUserByBabyID.do?";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("babyId", babyid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CloseProgressDialog();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The dialog shown here is closed in both onError and onResponse, so every
                        // outcome dismisses it.
                        ShowProgressDialog("正在加载...");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CloseProgressDialog();
                        try {
                            Gson gson = new Gson();
                            StudentInfoBean rb = gson.fromJson(response, StudentInfoBean.class);
                            // A null message, null result or malformed JSON throws inside the try
                            // and lands in the catch, which shows the toast; a reply whose message
                            // is not "success" changes nothing and shows nothing.
                            if (rb.getMessage().equals("success")) {
                                // addAll appends, so a second call without clearing would repeat
                                // rows; onRefresh clears the list first for that reason.
                                dataList.addAll(rb.getResult().getUserList());
                                // With zero entries no adapter is created, so any adapter set
                                // earlier stays attached.
                                if (dataList.size() > 0) {
                                    adapter = new Myadapter(StudentInfoActivity.this, dataList);
                                    recyclerviewId.setAdapter(adapter);
                                }
                            }
                        } catch (Exception e) {
                            ShowToast("暂无信息");
                        }
                    }
                });
    }

    @Override
    public void setListener() {
        recyclerviewId.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying first removes the old rows at once rather than leaving
                // them until the reply arrives.
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                recyclerviewId.setRefreshing(true);
                getData();
                // getData only queues the request, so this stops the pull indicator right away
                // while the progress dialog covers the wait.
                recyclerviewId.setPullLoadMoreCompleted();
            }

            @Override
            public void onLoadMore() {
                // There is no paging, so load-more just ends the indicator.
                recyclerviewId.setPullLoadMoreCompleted();
            }
        });
    }


    @OnClick(R.id.commen_back)
    public void onClick() {
        finish();
    }

    /**
     * An inner class, so the row click can call the activity's startActivity.
     */
    class Myadapter extends RecyclerView.Adapter<Myadapter.MyViewHolder> {
        private Context context;
        private List<StudentInfoBean.ResultBean.UserListBean> data;

        public Myadapter(Context context, List<StudentInfoBean.ResultBean.UserListBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.parentinfoitem, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, ParentInfoActivity.class);
                    // Concatenating with "" turns a null value into the text "null" instead of a
                    // null extra; userId on the next-but-one line is put as is.
                    intent.putExtra("userTel",""+data.get(position).getUserName());
                    intent.putExtra("childname",""+data.get(position).getChild_name());
                    intent.putExtra("userId",data.get(position).getUserid());
                    intent.putExtra("relactionwithchild",""+data.get(position).getRelation());
                    startActivity(intent);
                }
            });
            // toString() requires getRelation() to be non-null for every entry.
            holder.dadormom.setText(data.get(position).getRelation().toString());
            holder.parentname.setText(data.get(position).getNickName());

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return data != null ? data.size() : 0;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            private TextView dadormom, parentname;
            private LinearLayout layout;

            public MyViewHolder(View itemView) {
                super(itemView);
                layout = (LinearLayout) itemView.findViewById(R.id.layout_id);
                dadormom = (TextView) itemView.findViewById(R.id.dadormom_id);
                parentname = (TextView) itemView.findViewById(R.id.parentname_id);
            }
        }
    }
}
