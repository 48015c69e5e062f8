/*
 * Shows class notices in a RecyclerView. setData replaces the list and stores the user id;
 * onBindViewHolder fills each row with avatar, name, time, title, optional link, an image grid and
 * an acknowledgement state. Tapping linNo stores the notice id in the shared trendsid field and
 * then calls GetiKnowTrends, which reads that field to build its request. A "success" message sets
 * that row's know flag to "1" and redraws the list. Tapping a grid image opens
 * ImageDetailsActivity with the row's picture list and the tapped index.
 */
package com.renritix.sunboyparents.schoolnotice.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.schoolnotice.bean.NoticeClassBean;
import com.renritix.sunboyparents.schoolnotice.bean.ResultKnowBean;
import com.renritix.sunboyparents.util.ImageDetailsActivity;
import com.renritix.sunboyparents.util.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class NoticeClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * setData copies entries into this list, so later adds or removes on the caller's list do not
     * change the rows shown.
     */
    private ArrayList<NoticeClassBean.ResultBean.MsgBean> noticemineItemBeen = new ArrayList<>();
    private Context context;
    /**
     * Holds only the most recently created holder; onBindViewHolder uses its own local of the same
     * name instead.
     */
    private CurViewHolder curViewHolder;
    private String userid;
    private String classid;
    /**
     * Message from the last acknowledgement response, compared against "success".
     */
    private String knowstation;
    /**
     * Notice id for the acknowledgement; it must be assigned before each GetiKnowTrends call
     * because the URL is built from it.
     */
    private String trendsid;
    private String notknowsize;
    private String trendis;

    /**
     * Clears before adding, so each call replaces the rows rather than appending; userid is later
     * sent as the userId request parameter.
     */
    public void setData(List<NoticeClassBean.ResultBean.MsgBean> noticemineItemBeen, String userid, String classid) {
        this.noticemineItemBeen.clear();
        this.noticemineItemBeen.addAll(noticemineItemBeen);
        this.userid = userid;
        this.classid = classid;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first parent's context is kept and reused for inflation, Glide loads and starting
        // activities.
        if (context == null) {
            context = parent.getContext();
        }
        // attachToRoot false lets the RecyclerView attach the row itself while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_school_notice, parent, false);
        curViewHolder = new CurViewHolder(view);
        return curViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CurViewHolder curViewHolder = ((CurViewHolder) holder);
        Glide.with(context).load(noticemineItemBeen.get(position).getHeadimg()).error(R.drawable.img_photo_normal).into(curViewHolder.userAvatar);
        curViewHolder.tvName.setText(noticemineItemBeen.get(position).getNickName());
        curViewHolder.tvTime.setText(noticemineItemBeen.get(position).getAddTime());
        // A null or empty url hides tvUrl; otherwise the url string is rendered through
        // Html.fromHtml, so markup in it shows as formatted text.
        if(noticemineItemBeen.get(position).getUrl()==null||noticemineItemBeen.get(position).getUrl().equals("")){
            curViewHolder.tvTitle.setText(noticemineItemBeen.get(position).getTitle());
            curViewHolder.tvUrl.setVisibility(View.GONE);
        }else{
            curViewHolder.tvTitle.setText(noticemineItemBeen.get(position).getTitle());
            curViewHolder.tvUrl.setText(Html.fromHtml(noticemineItemBeen.get(position).getUrl()));
            curViewHolder.tvUrl.setVisibility(View.VISIBLE);
        }

        // sendType 0 hides both areas but keeps their space (INVISIBLE). Otherwise know "0" shows
        // only linNo and any other value shows only linYes, with GONE so the hidden one takes no
        // space.
        if(noticemineItemBeen.get(position).getSendType()==0){
            curViewHolder.linYes.setVisibility(View.INVISIBLE);
            curViewHolder.linNo.setVisibility(View.INVISIBLE);
        }else if(noticemineItemBeen.get(position).getKnow().equals("0")){
            curViewHolder.linYes.setVisibility(View.GONE);
            curViewHolder.linNo.setVisibility(View.VISIBLE);
        }else{
            curViewHolder.linYes.setVisibility(View.VISIBLE);
            curViewHolder.linNo.setVisibility(View.GONE);
        }
        // The captured position is passed as a string and parsed back in onResponse to find the
        // row to mark.
        curViewHolder.linNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trendsid=noticemineItemBeen.get(position).getNoticeId();
                GetiKnowTrends(String.valueOf(position));
            }
        });
        // The same list backs the grid and is sent in the extras to ImageDetailsActivity; each
        // bind creates a fresh GridViewAdapter.
        ArrayList piclist= (ArrayList) noticemineItemBeen.get(position).getImage();
        GridViewAdapter gridViewAdapter = new GridViewAdapter(context, piclist);
        curViewHolder.gridview.setAdapter(gridViewAdapter);
        //显示图片详情
        curViewHolder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // This position is the grid cell index, shadowing the row position, and becomes
                // image_position.
                Intent intent = new Intent(context, ImageDetailsActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("image_position", position);
                bundle.putParcelableArrayList("piclist", piclist);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return noticemineItemBeen.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
    }

    /**
     * Fields are filled by ButterKnife.bind through NoticeClassAdapter$CurViewHolder_ViewBinding.
     */
    static class CurViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_avatar)
        CircleImageView userAvatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.gridview)
        NoScrollGridView gridview;
        @BindView(R.id.linNo)
        LinearLayout linNo;
        @BindView(R.id.linYes)
        LinearLayout linYes;
        @BindView(R.id.tvUrl)
        TextView tvUrl;

        CurViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Supplies one row's image entries to its NoScrollGridView; a null list yields zero cells.
     */
    class GridViewAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList mList;

        public GridViewAdapter(Context mContext, ArrayList mList) {
            super();
            this.mContext = mContext;
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList == null ? null : mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh cell is inflated on each call. Glide shows the loading drawable while
            // fetching and img_photo_normal on failure.
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_img_notice_gridview, null);

            ImageView iv = (ImageView) view.findViewById(R.id.img1);
            Glide.with(context).load(mList.get(position).toString())
                    .error(R.drawable.img_photo_normal)
                    .placeholder(R.drawable.loading)
                    .into(iv);
            return view;

        }
    }
    /**
     * Sends userId as a form parameter and noticeId in the query string; pos is the row index as
     * text.
     */
    private void GetiKnowTrends(String pos) {
        String getUrl = "http://school-api.example/sunshinebaby/api/notice/know.do" + "?noticeId=" + trendsid;
        OkHttpUtils
                .post()
                .url(getUrl)
                .addParams("userId",userid)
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
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A parse failure, a null message or a bad index lands in the catch and is
                        // only logged, leaving the row unchanged.
                        try {
                            ResultKnowBean knowBean = new Gson().fromJson(response, ResultKnowBean.class);
                            knowstation = knowBean.getMessage();
                                if(knowstation.equals("success")){
                                    // With know set to "1", the rebind shows linYes instead of
                                    // linNo for this row.
                                    noticemineItemBeen.get(Integer.parseInt(pos)).setKnow("1");
                                    notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
