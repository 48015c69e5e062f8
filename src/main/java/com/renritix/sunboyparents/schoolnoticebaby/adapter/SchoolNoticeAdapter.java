/*
 * Shows notices in a RecyclerView with one row per item in the adapter's own list: avatar, name,
 * time, an optional title, an image grid and a pair of read/unread panels. setData swaps in a new
 * list and user id and redraws, and onBindViewHolder fills each row from its item. Tapping the
 * unread panel stores that notice's trendsid in a field and sends a GET. When the reply parses,
 * the item is flagged as known and the list is redrawn, so the row shows its read panel. Tapping
 * an image opens ImageDetailsActivity with the tapped index and the row's whole image list.
 */
package com.renritix.sunboyparents.schoolnoticebaby.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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

public class SchoolNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private String knowstation;
    private String userid;
    private String trendsid;
    private String notknowsize;
    private String classid;
    private String trendis;
    private CurViewHolder curViewHolder;
    /**
     * Owned by the adapter: setData copies the caller's items into it instead of keeping the
     * caller's list.
     */
    private ArrayList<NoticeListBean.ListBean> noticemineItemBeen = new ArrayList<>();

    /**
     * Clears before adding, so each call replaces the rows instead of appending to them. userid is
     * kept for the query sent when a notice is marked known.
     */
    public void setData(List<NoticeListBean.ListBean> Items, String userid) {
        noticemineItemBeen.clear();
        noticemineItemBeen.addAll(Items);
        this.userid = userid;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The first parent's context is kept and reused for Glide, the grid adapters and starting
        // the image activity.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_school_notice, parent, false);
        curViewHolder = new CurViewHolder(view);
        return curViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CurViewHolder curViewHolder = (CurViewHolder) holder;
        // 校园通知头像
        Glide.with(context)
                .load(noticemineItemBeen.get(position).getHeadimg().toString())
                .error(R.drawable.img_photo_normal)
                .into(curViewHolder.userAvatar);

        // The toString calls require nickname and added time to be non-null, as with the avatar
        // path above.
        curViewHolder.tvName.setText(noticemineItemBeen.get(position).getNickname().toString());
        curViewHolder.tvTime.setText(noticemineItemBeen.get(position).getAddedtime().toString());
        // Both branches set visibility because holders are recycled: a row that once hid its title
        // must show it again for an item that has one.
        if (noticemineItemBeen.get(position).getTitle() == null || noticemineItemBeen.get(position).getTitle().toString().equals("")) {
            curViewHolder.tvTitle.setVisibility(View.GONE);
        } else {
            curViewHolder.tvTitle.setVisibility(View.VISIBLE);
            curViewHolder.tvTitle.setText(noticemineItemBeen.get(position).getTitle().toString());
        }
        //未读已读切换
        if (noticemineItemBeen.get(position).getIKnow() != 0) {
            // Any non-zero IKnow counts as read, such as the 1 set by GetiKnowTrends. Each branch
            // sets both panels, so a recycled row never shows both or neither.
            curViewHolder.linYes.setVisibility(View.VISIBLE);
            curViewHolder.linNo.setVisibility(View.GONE);
        } else {
            curViewHolder.linYes.setVisibility(View.GONE);
            curViewHolder.linNo.setVisibility(View.VISIBLE);
        }

        // The listener keeps the bind-time position. setData and every successful mark call
        // notifyDataSetChanged, so rows are rebound with their current positions.
        curViewHolder.linNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be assigned before GetiKnowTrends runs, because that method reads trendsid
                // from this field to build its URL.
                trendsid = noticemineItemBeen.get(position).getTrendsid();
                // 改变状态为已知
                GetiKnowTrends(String.valueOf(position));
            }
        });
        // gridview数据源

        final ArrayList piclist = (ArrayList) noticemineItemBeen.get(position).getArtworkImagepaths();

        // A fresh grid adapter is made on each bind over this item's image paths, and a null path
        // list gives an empty grid.
        GridViewAdapter gridViewAdapter = new GridViewAdapter(context, piclist);
        curViewHolder.gridview.setAdapter(gridViewAdapter);
        // The inner position parameter shadows the row position; it is the index of the tapped
        // image within piclist.
        curViewHolder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ImageDetailsActivity.class);
                Bundle bundle = new Bundle();
                // 需要传递的参数
                intent.putExtra("image_position", position);
                // 需要传递的集合
                bundle.putParcelableArrayList("piclist", piclist);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 获取数量
     */
    @Override
    public int getItemCount() {
        return noticemineItemBeen.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
    }

    /**
     * Feeds a row's image grid: one cell per entry of mList, each loaded from the entry's string
     * form.
     */
    class GridViewAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList mList;

        public GridViewAdapter(Context context, ArrayList List) {
            mContext = context;
            mList = List;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, and getItem below returns null for it.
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
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_img_notice_gridview, null);
            ImageView img = view.findViewById(R.id.img1);
            // Glide shows the loading drawable until the image arrives, and the default photo if
            // loading fails.
            Glide.with(context).load(mList.get(position).toString()).error(R.drawable.img_photo_normal).placeholder(R.drawable.loading).into(img);
            return view;
        }
    }

    /**
     * The fields are package-private so the generated binding class can assign them.
     */
    static
    class CurViewHolder extends RecyclerView.ViewHolder {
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

        CurViewHolder(View view) {
            super(view);
            // Binding in the constructor fills the fields before onBindViewHolder first reads
            // them.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * pos is the row index as a string, e.g. "3" parsed back to 3. The item at that index is taken
     * now, so the callback marks that object. trendsid goes in the URL and userid is sent as a
     * parameter.
     */
    private void GetiKnowTrends(final String pos) {
        String getUrl = "http://notice.example/sbaby/trends/iKnowTrends?trendsid=" + trendsid;
        final NoticeListBean.ListBean item = noticemineItemBeen.get(Integer.parseInt(pos));
        OkHttpUtils
                .get()
                .url(getUrl)
                .addParams("userid", userid)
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

                    // Failures are ignored: the item keeps IKnow 0, the unread panel stays, and a
                    // later tap sends the request again.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // An empty reply makes Gson return null, so getResult throws and the
                            // catch leaves the item unmarked. Malformed JSON ends the same way.
                            ResultKnowBean knowBean = new Gson().fromJson(response, ResultKnowBean.class);
                            knowstation = knowBean.getResult();
                            // Any response that parses sets IKnow to 1, whatever result holds. The
                            // notice taken when the request was made is the one marked, even if
                            // the list was replaced meanwhile.
                            item.setIKnow(1);
                            // Rebinding every row is what swaps the marked row from its unread
                            // panel to its read panel.
                            notifyDataSetChanged();


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
