/*
 * Feeds a RecyclerView in which position 1 is a theme row holding a grid of news and every other
 * position is a channel row showing a channel name and a locally cached thumbnail. setData copies
 * both lists and refreshes the view. getItemCount counts only channels, so the theme row takes the
 * slot of channel index 1. The theme grid starts collapsed to the first news item and expands to
 * all items when textView1 is clicked; the shared loadmore flag drives this and is read by
 * GridViewAdapter when it is built. Channel taps are passed to the registered OnItemClickListener
 * with the row position.
 */
package com.renritix.sunboyparents.schoollivebaby.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jinanyouer.com.R;
import com.squareup.picasso.Picasso;
import com.renritix.sunboyparents.parenting.activity.ParentingDetailActivity;
import com.renritix.sunboyparents.schoollivebaby.bean.LiveBean;
import com.renritix.sunboyparents.schoollivebaby.bean.MarkResultBean;
import com.renritix.sunboyparents.schoollivebaby.bean.NewsBean;
import com.renritix.sunboyparents.util.Constants;
import com.renritix.sunboyparents.util.CreateFileUtil;
import com.renritix.sunboyparents.util.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class LivingOnceBabyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * The ordinals 0 and 1 serve as the view-type ints returned by getItemViewType and compared in
     * onCreateViewHolder.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_Theme,
        ITEM_TYPE_Video,
    }

    private Context context;
    private ArrayList<LiveBean.MsgBean> tongdaolist = new ArrayList<>();
    private ArrayList<NewsBean.MessageBean> newslist = new ArrayList<>();
    /**
     * Holds "no" or "yes". When GridViewAdapter is built and reads "no", it copies only the first
     * news item; when it reads "yes", it keeps the whole list.
     */
    private String loadmore="no";
    private int pos;
    private String mark;
    private String userid;
    /**
     * These are the last bound holders. The theme click handler uses this field rather than its
     * own row, so it acts on whichever theme holder was bound most recently.
     */
    private Item1ViewHolder curViewHolder1;
    private Item2ViewHolder curViewHolder2;
    /**
     * Both lists are copied into the adapter's own lists, so later changes by the caller appear
     * only after another setData. A null list throws in addAll.
     */
    public void setData(ArrayList<LiveBean.MsgBean> tongdaolist, String userid,ArrayList<NewsBean.MessageBean> newslist) {
        this.tongdaolist.clear();
        this.tongdaolist.addAll(tongdaolist);
        this.userid=userid;
        this.newslist.clear();
        this.newslist.addAll(newslist);
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {
        void onItemClickListener(int position);

        void onItemLongClickListener(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken once from the first parent and reused by Picasso, Glide and
        // GridViewAdapter during binding.
        if (context == null)
            context = parent.getContext();
        // Any type other than the two ordinals yields null, but getItemViewType returns only those
        // two.
        return viewType == ITEM_TYPE.ITEM_TYPE_Theme.ordinal() ?
                new Item1ViewHolder(LayoutInflater.from(context).inflate(R.layout.news_quyu_item_layout, parent, false)) :
                viewType == ITEM_TYPE.ITEM_TYPE_Video.ordinal() ?
                        new Item2ViewHolder(LayoutInflater.from(context).inflate(R.layout.register_quyu_item_layout, parent, false)) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof Item1ViewHolder) {
            curViewHolder1 = (Item1ViewHolder) holder;
            // Each bind resets the row to the collapsed state, so a rebound theme row shows the
            // load-more text and one news item again.
            loadmore="no";
            curViewHolder1.textView1.setVisibility(View.VISIBLE);
            curViewHolder1.textView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag must be set before the adapter is built, because the constructor
                    // reads it. With "yes" the grid shows every news item and the load-more text
                    // is hidden.
                    loadmore="yes";
                    GridViewAdapter gridViewAdapter =new GridViewAdapter(context, newslist);
                    curViewHolder1.gridview.setAdapter(gridViewAdapter);
                    curViewHolder1.textView1.setVisibility(View.GONE);
                }
            });
            // Without news the theme row is left as inflated, as in LivingAdapter.
            if (newslist.size() != 0) {
                GridViewAdapter gridViewAdapter =new GridViewAdapter(context, newslist);
                curViewHolder1.gridview.setAdapter(gridViewAdapter);
            }
        } else if (holder instanceof Item2ViewHolder) {
            curViewHolder2 = (Item2ViewHolder) holder;
            // Channel data is read at the adapter position itself, so channel index 1 is never
            // displayed. These getters must return non-null values, because toString is called on
            // them.
            curViewHolder2.textView1.setText(tongdaolist.get(position).getTongdaoname());
            String playurl =tongdaolist.get(position).getPlayurl().toString();
            String username=tongdaolist.get(position).getUsername().toString() ;
            String password=tongdaolist.get(position).getPassword().toString();
            String tongdaoname=tongdaolist.get(position).getTongdaoname().toString();
                // The thumbnail is looked up by a segment of the play URL.
                String[] urlSplits = playurl.split(":");
                // split(":") must produce at least six parts. For "a:b:c:d:e:f" the sixth part "f"
                // is used, and a shorter URL throws ArrayIndexOutOfBoundsException. Because
                // skipMemoryCache is set, Picasso does not serve the image from its memory cache.
                Picasso.with(context).load(new File(getImageFilePath(urlSplits[5].toString()))).error(R.drawable.loading).placeholder(R.drawable.loading).skipMemoryCache().into(curViewHolder2.imageView1);
            curViewHolder2.imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // position is the value captured at bind time and is handed to the
                        // listener unchanged.
                        onItemClickListener.onItemClickListener(position);
                    }
                }
            });
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Example with four channels: positions 0, 2 and 3 are channel rows and position 1 is the
        // theme row. With fewer than two channels, no theme row appears.
        return position == 1 ? ITEM_TYPE.ITEM_TYPE_Theme.ordinal() : ITEM_TYPE.ITEM_TYPE_Video.ordinal();
    }

    @Override
    public int getItemCount() {
        return tongdaolist.size();
    }

    public static class Item1ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView1)
        TextView textView1;
        @BindView(R.id.gridview)
        NoScrollGridView gridview;
        /**
         * ButterKnife.bind fills the annotated fields through the matching _ViewBinding class,
         * which is why these fields are not private.
         */
        Item1ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }
    // Shows only the first news item until "load more" has been clicked.
    class GridViewAdapter extends BaseAdapter {
        private ArrayList<NewsBean.MessageBean> mList =new ArrayList<>();
        private Context mContext ;
        /**
         * When loadmore is "no", the list must hold at least one item, because element 0 is
         * copied. With "yes", the adapter shares the given list instead of copying it.
         */
        public GridViewAdapter(Context context, ArrayList<NewsBean.MessageBean> newsList) {
            if(loadmore.equals("no")){
                mContext = context;
                mList.clear();
                mList.add(newsList.get(0));
            }else{
                mContext = context;
                mList = newsList;
            }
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


            // A new row is inflated on every call, and convertView is not reused.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_news_gridview, null);

            TextView tvtitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvtop = (TextView) view.findViewById(R.id.tv_top);
            LinearLayout linnews =  (LinearLayout) view.findViewById(R.id.lin_news);
            // Items are read from the outer newslist by position. This matches mList, because
            // mList is either the first element of newslist or the list itself.
            tvtitle.setText("                "+newslist.get(position).getTitle().toString());


            ImageView imgnews = (ImageView) view.findViewById(R.id.img_news);
            Glide.with(context).load(newslist.get(position).getTitlepic()).error(R.drawable.img_photo_normal).into(imgnews);
            tvtop.setText(String.valueOf(newslist.get(position).getOnclick()));
            linnews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ParentingDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("link", "livinglist");
                    bundle.putString("title", newslist.get(position).getTitle());
                    bundle.putString("ftitle", newslist.get(position).getFtitle());
                    bundle.putString("imgurl", newslist.get(position).getTitlepic());
                    // "url" and "id" are built by string concatenation, so a null value arrives as
                    // the text "null" rather than as null.
                    bundle.putString("url", ""+newslist.get(position).getTitleurl());
                    bundle.putString("classname", newslist.get(position).getClassname());
                    bundle.putString("id", ""+newslist.get(position).getId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            return view;
        }
    }

    public static class Item2ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textView1)
        TextView textView1;
        @BindView(R.id.imageView1)
        ImageView imageView1;

        Item2ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.img_news_hot)
        ImageView imgNewsHot;
        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.lin_news)
        LinearLayout linNews;

        NewsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }
    @Override
    public void onClick(View v) {
        // The clicked view's tag must be an Integer. Any other tag type throws ClassCastException,
        // and a missing tag throws when it is unboxed.
        pos = (Integer) v.getTag();
    }
    /**
     * Returns LIVE_PIC_DIR_THUMB + dirName + ".jpg" only when a directory named dirName is listed
     * under that folder, and an empty string otherwise.
     */
    private String getImageFilePath(String dirName) {
        String filePath = "";
        List<String> dirNames = CreateFileUtil.getAllDirName(Constants.LIVE_PIC_DIR_THUMB);
        if (dirNames.contains(dirName)) {
            filePath = Constants.LIVE_PIC_DIR_THUMB + dirName + ".jpg";
        }
        return filePath;
    }
    /**
     * Requests the mark for userid and stores the msg of the parsed response in mark. Network
     * errors and unparseable responses are only printed, which leaves mark unchanged.
     */
    private void getMark(){
        String getUrl = "http://manage.kindergarten.example/parents/updateMark.action?parentid="+userid;
        OkHttpUtils.get()
                .url(getUrl)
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
                        e.printStackTrace();
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            MarkResultBean resultBean = new Gson().fromJson(response, MarkResultBean.class);
                            mark=resultBean.getMsg();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }
}
