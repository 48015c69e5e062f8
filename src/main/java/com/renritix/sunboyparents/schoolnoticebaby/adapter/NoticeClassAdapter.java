/*
 * Shows class notices in a RecyclerView; each row has the poster's avatar, name and time, the
 * title, optional HTML link text, a grid of picture thumbnails, and either an acknowledged or a
 * not-yet-acknowledged marker. setData replaces the list and stores the user and class ids that
 * the acknowledge request sends later. Tapping the not-acknowledged area copies that row's trends
 * id into a shared field and calls GetiKnowTrends. Its response handler sets the row's iKnow to 1
 * and redraws the list, so the marker flips. Tapping a thumbnail opens ImageDetailsActivity with
 * the row's whole picture list and the tapped index.
 */
package com.renritix.sunboyparents.schoolnoticebaby.adapter;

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
import com.renritix.sunboyparents.schoolnoticebaby.bean.NoticeListBean;
import com.renritix.sunboyparents.schoolnoticebaby.bean.ResultKnowBean;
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
     * Taken from the first parent passed to onCreateViewHolder and reused for inflation, image
     * loading and starting activities. RecyclerView creates a holder before it binds one, so this
     * is set before onBindViewHolder uses it.
     */
    private Context context;
    private CurViewHolder curViewHolder;
    /**
     * Owned by the adapter: setData clears and refills it, so the caller's list object itself is
     * not kept.
     */
    private ArrayList<NoticeListBean.ListBean> noticemineItemBeen = new ArrayList<>();
    /**
     * trendsid is overwritten on each tap and read when GetiKnowTrends builds its URL, so a
     * request uses the id of the most recently tapped row. userid and classid come from setData.
     * knowstation keeps the result string of the last response.
     */
    private String userid,trendsid,classid,trendis,knowstation,notknowsize;

    /**
     * Replaces all rows in one step and redraws them all. The ids given here are sent with every
     * later acknowledge request.
     */
    public void setData(List<NoticeListBean.ListBean> noticemineItemBeen,String userid,String classid) {
        this.noticemineItemBeen.clear();
        this.noticemineItemBeen.addAll(noticemineItemBeen);
        this.userid=userid;
        this.classid=classid;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params, and RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_school_notice, parent, false);
        curViewHolder = new CurViewHolder(view);
        return curViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CurViewHolder curViewHolder = (CurViewHolder) holder;
        //使用Glide加载头像
        Glide.with(context)
                .load(noticemineItemBeen.get(position).getHeadimg().toString())
                .error(R.drawable.img_photo_normal)
                .into(curViewHolder.userAvatar);
        curViewHolder.tvName.setText(noticemineItemBeen.get(position).getNickname().toString());
        curViewHolder.tvTime.setText(noticemineItemBeen.get(position).getAddedtime().toString());
        // A null or empty noticeurl hides the link view. Holders are reused, so visibility is set
        // in both branches; otherwise a recycled row could keep a previous row's link.
        if(noticemineItemBeen.get(position).getNoticeurl()==null||noticemineItemBeen.get(position).getNoticeurl().equals("")){
            curViewHolder.tvTitle.setText(noticemineItemBeen.get(position).getTitle().toString());
            curViewHolder.tvUrl.setVisibility(View.GONE);
        }else{
            curViewHolder.tvTitle.setText(noticemineItemBeen.get(position).getTitle().toString());
            // Html.fromHtml renders any markup in the URL field as styled text rather than showing
            // the raw tags.
            curViewHolder.tvUrl.setText(Html.fromHtml(noticemineItemBeen.get(position).getNoticeurl()));
            curViewHolder.tvUrl.setVisibility(View.VISIBLE);
        }
        // Any nonzero iKnow counts as acknowledged: for example, 1 or 2 shows linYes and hides
        // linNo, and only 0 shows the tappable linNo.
        if(noticemineItemBeen.get(position).getIKnow()!=0){
            curViewHolder.linYes.setVisibility(View.VISIBLE);
            curViewHolder.linNo.setVisibility(View.GONE);
        }else{
            curViewHolder.linYes.setVisibility(View.GONE);
            curViewHolder.linNo.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind, so the position it captures always matches the item
        // this holder currently shows.
        curViewHolder.linNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the field before the call because GetiKnowTrends reads trendsid from
                // there instead of taking it as a parameter.
                trendsid=noticemineItemBeen.get(position).getTrendsid();
                GetiKnowTrends(String.valueOf(position));
            }
        });
        // Cast to a raw ArrayList so it can go to putParcelableArrayList below. A fresh
        // GridViewAdapter is built on every bind.
        final ArrayList piclist = (ArrayList) noticemineItemBeen.get(position).getArtworkImagepaths();
        GridViewAdapter gridViewAdapter = new GridViewAdapter(context, piclist);
        curViewHolder.gridview.setAdapter(gridViewAdapter);
        curViewHolder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
        ((Integer) v.getTag()).intValue();
    }


    /**
     * ButterKnife.bind in the constructor fills these fields through the generated binding class,
     * once per inflated row.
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
     * Supplies one row's picture paths to its thumbnail grid; a null list gives zero cells.
     */
    class GridViewAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList mList;

        public GridViewAdapter(Context context, ArrayList list) {
            mContext = context;
            mList = list;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new cell on each call. Each path is turned into a string for Glide, which
            // shows a loading placeholder and falls back to a default image on error.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_img_notice_gridview, null);
            ImageView iv = (ImageView) convertView.findViewById(R.id.img1);
            // Uses the outer adapter's context; mContext was built from that same context in
            // onBindViewHolder.
            Glide.with(context)
                    .load(mList.get(position).toString())
                    .error(R.drawable.img_photo_normal)
                    .placeholder(R.drawable.loading)
                    .into(iv);
            return convertView;
        }
    }

    /**
     * The row position arrives as a string and is parsed back in onResponse. The GET carries
     * trendsid in the query plus userid and classid as added params. onError does nothing, so a
     * failed request leaves the row unacknowledged and the user can tap again.
     */
    private void GetiKnowTrends(final String pos) {
        String getUrl = "http://manage.school-notice.example/sbaby/trends/iKnowTrends?trendsid="+trendsid;
        OkHttpUtils
                .get()
                .url(getUrl)
                .addParams("userid", userid)
                .addParams("classid", classid)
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
                        try {
                            // A parse failure, or a position that no longer exists because setData
                            // shrank the list, lands in the catch and leaves the rows unchanged.
                            // The row is marked acknowledged whatever the result value is; that
                            // value is only stored in knowstation.
                            ResultKnowBean knowBean = new Gson().fromJson(response, ResultKnowBean.class);
                            knowstation = knowBean.getResult();
                            noticemineItemBeen.get(Integer.parseInt(pos)).setIKnow(1);
                            // The outer-class qualifier is needed inside the anonymous callback. A
                            // full redraw rebinds the row, so linYes replaces linNo.
                            NoticeClassAdapter.this.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
