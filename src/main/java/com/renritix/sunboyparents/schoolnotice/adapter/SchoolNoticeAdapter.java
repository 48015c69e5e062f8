/*
 * Shows a list of school notices, one row per notice, with avatar, name, time, an optional title,
 * one of two state panels and a picture grid. setData replaces the rows and the user id, and
 * onBindViewHolder fills a row from the notice at its position and wires two click handlers.
 * Tapping the linNo panel stores that notice's id in trendsid and sends a GET request with the
 * user id. If the reply's message is "success", the notice is marked known locally and every row
 * is redrawn, which swaps the panels. Tapping a picture opens a detail screen with the row's
 * picture list and the tapped index.
 */
package com.renritix.sunboyparents.schoolnotice.adapter;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.schoolnotice.bean.NoticeListBean;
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

public class SchoolNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    /**
     * Rows behind the list; setData copies entries into this list instead of keeping the caller's,
     * and GetiKnowTrends edits entries in place.
     */
    private ArrayList<NoticeListBean.ResultBean.MsgBean> noticemineItemBeen = new ArrayList<>();
    private Context context;
    /**
     * Holds only the most recently created holder; binding uses the holder passed in, not this
     * field.
     */
    private CurViewHolder curViewHolder;
    private String userid;
    private String classid;
    /**
     * Id of the notice whose linNo panel was tapped last; it is set just before GetiKnowTrends,
     * which reads it to build the request URL.
     */
    private String trendsid;
    /**
     * Message from the last acknowledgement reply; only "success" changes a row.
     */
    private String knowstation;
    private String notknowsize;
    private String trendis;



    /**
     * Clearing first means the new list replaces the old one: passing 3 notices after 10 leaves
     * exactly 3 rows. userid is sent with every later acknowledgement request.
     */
    public void setData(List<NoticeListBean.ResultBean.MsgBean> noticemineItemBeen,String userid) {
        this.noticemineItemBeen.clear();
        this.noticemineItemBeen.addAll(noticemineItemBeen);
        this.userid=userid;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the first parent and is reused for inflating, for Glide and for
        // starting the picture screen.
        if (null == context) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_school_notice, parent, false);

        curViewHolder = new CurViewHolder(view);
        return curViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CurViewHolder curViewHolder = (CurViewHolder) holder;
        // If the avatar fails to load, the default photo drawable is shown.
        Glide.with(context)
                .load(noticemineItemBeen.get(position).getHeadimg().toString())
                .error(R.drawable.img_photo_normal)
                .into(curViewHolder.userAvatar);
        curViewHolder.tvName.setText(noticemineItemBeen.get(position).getNickName().toString());
        curViewHolder.tvTime.setText(noticemineItemBeen.get(position).getAddTime().toString());
        // A null or empty title hides the title view; because holders are reused, the else branch
        // must hide it again for a row that earlier showed a title.
        if(noticemineItemBeen.get(position).getTitle()!=null&&!noticemineItemBeen.get(position).getTitle().toString().equals("")){
            curViewHolder.tvTitle.setVisibility(View.VISIBLE);
            curViewHolder.tvTitle.setText(noticemineItemBeen.get(position).getTitle().toString());
        }else{
            curViewHolder.tvTitle.setVisibility(View.GONE);
        }
        // A know of "0" shows linNo and hides linYes; any other value, including the "1" set after
        // a successful request, does the opposite.
        if(noticemineItemBeen.get(position).getKnow().equals("0")){
            curViewHolder.linYes.setVisibility(View.GONE);
            curViewHolder.linNo.setVisibility(View.VISIBLE);
        }else{
            curViewHolder.linYes.setVisibility(View.VISIBLE);
            curViewHolder.linNo.setVisibility(View.GONE);
        }
        // The listener captures this row's position and passes it on as text, so the reply marks
        // the same entry that was tapped.
        curViewHolder.linNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trendsid=noticemineItemBeen.get(position).getNoticeId();
                GetiKnowTrends(String.valueOf(position));
            }
        });
        // The same picture list feeds the grid adapter and, on a tap, the detail screen as a
        // parcelable list.
        final ArrayList piclist = (ArrayList) noticemineItemBeen.get(position).getImage();
        GridViewAdapter gridViewAdapter=new GridViewAdapter(context,piclist);
        curViewHolder.gridview.setAdapter(gridViewAdapter);
        curViewHolder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context,ImageDetailsActivity.class);
                intent.putExtra("image_position", position);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("piclist",piclist);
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
     * pos is the row index as text and is parsed back with Integer.parseInt when the reply
     * arrives; the notice id comes from trendsid, not from pos.
     */
    private void GetiKnowTrends(final String pos) {
        String getUrl = "http://manage.notice.example/sbaby/trends/iKnowTrends?trendsid="+trendsid;
        OkHttpUtils.get()
                .url(getUrl)
                .addParams("userid",userid)
                .build().execute(new StringCallback() {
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
                // A network failure only shows a toast; the row keeps its state, so the user can
                // tap again.
                Toast.makeText(context, "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(String response, int id) {
                // A parse error, a null message or an out-of-range pos throws inside this try and
                // is only printed, so the row stays unchanged.
                try {
                    ResultKnowBean knowBean = new Gson().fromJson(response, ResultKnowBean.class);
                    knowstation=knowBean.getMessage();
                    if(knowstation.equals("success")){
                        // Marks the entry known and redraws every row, so binding switches this
                        // one to the linYes panel.
                        noticemineItemBeen.get(Integer.parseInt(pos)).setKnow("1");
                        notifyDataSetChanged();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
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



        CurViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
    /**
     * Lists one row's pictures for the grid; each cell loads the image address given by its item's
     * toString().
     */
    class GridViewAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList mList;//图片数据

        public GridViewAdapter(Context mContext, ArrayList mList) {
            this.mContext = mContext;
            this.mList = mList;
        }

        @Override
        public int getCount() {
            // A null list gives an empty grid instead of a crash.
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
            // Each call inflates a new cell and does not reuse convertView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_img_notice_gridview,null);
            ImageView iv = (ImageView) view.findViewById(R.id.img1);
            //加载图片
            Glide.with(context)
                    .load(mList.get(position).toString())
                    .error(R.drawable.img_photo_normal)
                    .placeholder(R.drawable.loading)
                    .into(iv);

            return view;
        }
    }
}
