/*
 * Feeds a RecyclerView with one tile per live channel, except that position 1 shows a grid of news
 * articles instead. setData copies the channel and article lists and keeps the first article's
 * fields. onCreateViewHolder picks a layout from the view type that getItemViewType returns, and
 * onBindViewHolder fills it. Tapping a channel image reports the position to the optional
 * listener, then opens the live screen or shows a toast. The inner GridViewAdapter shows one
 * article until its text is tapped and then all of them, reading the shared loadmore flag when it
 * is built, and each article row opens the article detail screen.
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
import com.jinanyouer.com.R;
import com.squareup.picasso.Picasso;
import com.renritix.sunboyparents.parenting.activity.ParentingDetailActivity;
import com.renritix.sunboyparents.schoollivebaby.activity.LivingVericalActivity;
import com.renritix.sunboyparents.schoollivebaby.bean.LiveBean;
import com.renritix.sunboyparents.schoollivebaby.bean.NewsBean;
import com.renritix.sunboyparents.util.Constants;
import com.renritix.sunboyparents.util.CreateFileUtil;
import com.renritix.sunboyparents.util.NoScrollGridView;
import com.renritix.sunboyparents.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LivingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private String url;
    private int pos;

    /**
     * Channel list: its size sets the item count, and a channel tile's index in it is the adapter
     * position.
     */
    private ArrayList<LiveBean.MsgBean> tongdaolist = new ArrayList<>();
    private  OnItemClickListener onItemClickListener;

    private ArrayList<NewsBean.MessageBean> newslist = new ArrayList<>();
    /**
     * Taken from the parent in the first onCreateViewHolder call and reused for inflating, image
     * loading and starting screens, so it is null before any holder has been created.
     */
    private Context context;
    /**
     * title, ftitle, imgurl, classname, id and top, together with url, are copied from the first
     * article in setData and sent with every live-screen launch. They stay null until a non-empty
     * article list arrives and keep their old values if a later list is empty.
     */
    private String title;
    private String ftitle;
    private String imgurl;
    private String classname;
    private String id;
    private String top;
    private String intime;

    /**
     * Most recently bound holder of each kind; the "more" click handler reads curViewHolder1 when
     * it runs, not the holder it was attached to.
     */
    private Item1ViewHolder curViewHolder1;
    private  Item2ViewHolder curViewHolder2;
    /**
     * Read by the GridViewAdapter constructor: "no" builds a grid of the first article only, "yes"
     * a grid of every article.
     */
    private String loadmore  = "no";

    /**
     * Both lists are copied, so later changes to the caller's lists do not reach the adapter. The
     * first article supplies the fields passed to the live screen. intime is compared with "yes" on
     * tap, so it must not be null.
     */
    public void setData(ArrayList<LiveBean.MsgBean> tongdaolist, ArrayList<NewsBean.MessageBean> newslist, String intime) {
        // Clearing before addAll replaces the contents instead of appending, so repeated calls do
        // not duplicate entries.
        this.tongdaolist.clear();
        this.tongdaolist.addAll(tongdaolist);
        this.newslist.clear();
        this.newslist.addAll(newslist);
        this.intime = intime;
        if(newslist.size()!=0){
            title = newslist.get(0).getTitle();
            ftitle = newslist.get(0).getFtitle();
            imgurl = newslist.get(0).getTitlepic();
            // Concatenating with "" turns the value into a String, so a null becomes the text
            // "null"; the same holds for id below.
            url = newslist.get(0).getTitleurl()+"";
            classname = newslist.get(0).getClassname();
            id = newslist.get(0).getId()+"";
            top = String.valueOf(newslist.get(0).getOnclick());
        }
        // Triggers a full rebind with the new lists and the new intime.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onItemClickListener(int position);
        void  onItemLongClickListener(int position);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null turns reporting off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * The ordinals serve as view-type codes: Theme is 0 and Video is 1.
     */
    public static enum  ITEM_TYPE{
        ITEM_TYPE_Theme,//主题
        ITEM_TYPE_Video//视频
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(context == null){
            context  =  parent.getContext();
        }

        if(viewType == ITEM_TYPE.ITEM_TYPE_Theme.ordinal()){
            return  new Item1ViewHolder(LayoutInflater.from(context).inflate(R.layout.news_quyu_item_layout,parent,false));
        }else if(viewType == ITEM_TYPE.ITEM_TYPE_Video.ordinal()){
            return  new Item2ViewHolder(LayoutInflater.from(context).inflate(R.layout.register_quyu_item_layout,parent,false));
        }
        // Only reached for view types that getItemViewType never returns.
        return  null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof  Item1ViewHolder){
            // With no articles the grid holder is left unbound and keeps whatever adapter a
            // recycled holder already had.
            if(newslist.size()!=0){
                curViewHolder1 = (Item1ViewHolder) holder;
                // Resetting to "no" before the adapter below is built limits the grid to the first
                // article each time this row is bound.
                loadmore = "no";
                curViewHolder1.textView1.setVisibility(View.VISIBLE);
                curViewHolder1.textView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting "yes" first makes the new GridViewAdapter take the whole list;
                        // the label is then hidden, so the expansion happens once per bind.
                        loadmore = "yes";
                        GridViewAdapter gridViewAdapter = new GridViewAdapter(context, newslist);
                        curViewHolder1.gridview.setAdapter(gridViewAdapter);
                        curViewHolder1.textView1.setVisibility(View.GONE);
                    }
                });
                GridViewAdapter gridViewAdapter = new GridViewAdapter(context, newslist);
                curViewHolder1.gridview.setAdapter(gridViewAdapter);

            }
        }else if(holder instanceof  Item2ViewHolder){
            curViewHolder2 = (Item2ViewHolder) holder;
            curViewHolder2.textView1.setText(tongdaolist.get(position).getTongdaoname());
            String info1 = tongdaolist.get(position).getPlayurl().toString();
            tongdaolist.get(position).getUsername().toString();
            tongdaolist.get(position).getPassword().toString();
            tongdaolist.get(position).getTongdaoname().toString();
            // The play URL is split on colons and the sixth piece is taken as the thumbnail name,
            // so a URL with fewer than five colons throws ArrayIndexOutOfBoundsException. For
            // "a:b:c:d:e:f" the name is "f".
            String[] split = info1.split(":");
            // getImageFilePath gives an empty path when no thumbnail of that name exists;
            // skipMemoryCache makes Picasso read the file again on each bind.
            Picasso.with(context).
                    load(new File(getImageFilePath(split[5]))).
                    error(R.drawable.loading).
                    placeholder(R.drawable.loading).skipMemoryCache().into(curViewHolder2.imageView1);
            curViewHolder2.imageView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told first, so it runs even when the live screen is then
                    // refused.
                    if(onItemClickListener!=null){
                        onItemClickListener.onItemClickListener(position);
                    }
                    // The live screen opens only when intime is "yes", otherwise a toast says it
                    // is outside opening hours. The screen gets the whole channel list and the
                    // tapped index, plus the article picked in setData.
                    if(intime.equals("yes")){
                        Intent intentNoticeMine = new Intent(context,LivingVericalActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title",title);
                        bundle.putString("ftitle",ftitle);
                        bundle.putString("imgurl",imgurl);
                        bundle.putString("url",url);
                        bundle.putString("classname",classname);
                        bundle.putString("id",id);
                        bundle.putString("top",top);
                        bundle.putParcelableArrayList("datalist",tongdaolist);
                        bundle.putInt("index",position);
                        intentNoticeMine.putExtras(bundle);
                        context.startActivity(intentNoticeMine);
                    }else {
                        ToastUtil.ShowToast(context, "不在开放时间段");
                    }
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1, 2 give Video, Theme, Video; with three channels the list shows channel
        // tiles at 0 and 2 and the article grid at 1.
        if(position == 1){
            return  ITEM_TYPE.ITEM_TYPE_Theme.ordinal();
        }else {
            return  ITEM_TYPE.ITEM_TYPE_Video.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        // The article grid takes one of these slots rather than adding one, so the count equals
        // the channel count.
        return  tongdaolist.size();
    }

    @Override
    public void onClick(View v) {
        pos = (int)v.getTag();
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
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Row at position 1: a "more" label and a grid of articles.
     */
    public static class Item1ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView1)
        TextView textView1;
        @BindView(R.id.gridview)
        NoScrollGridView gridview;

        Item1ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Channel tile: the channel name and a thumbnail image, which is the tap target.
     */
    public static class Item2ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView1)
        TextView textView1;
        @BindView(R.id.imageView1)
        ImageView imageView1;

        Item2ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Declared as an inner class so it can read loadmore, context and newslist of the enclosing
     * adapter.
     */
    class GridViewAdapter extends BaseAdapter{

        private ArrayList<NewsBean.MessageBean> mList = new ArrayList<>();
        private Context mContext;

        public GridViewAdapter( Context mContext, ArrayList<NewsBean.MessageBean> newsList){
            // loadmore is read only here, so changing it later does not alter an existing grid;
            // the "no" branch needs a non-empty list, which onBindViewHolder checks before
            // building.
            if(loadmore.equals("no")){
                this.mContext = mContext;
                mList.clear();
                mList.add(newsList.get(0));
            }else {
                this.mContext = mContext;
                // mList here is the enclosing adapter's own newslist object, so setData's clear
                // and refill change it too.
                mList = newsList;
            }

        }
        @Override
        public int getCount() {
            // Only the count comes from mList; getView reads rows from the enclosing newslist by
            // the same position, which agrees while mList is newslist or holds its first element.
            return mList == null?0:mList.size();
        }

        @Override
        public Object getItem(int position) {
            return  mList == null ? null : mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_news_gridview, null);
            TextView tvtitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvtop = (TextView) view.findViewById(R.id.tv_top);
            LinearLayout linnews = (LinearLayout) view.findViewById(R.id.lin_news);
            ImageView imgnews = (ImageView) view.findViewById(R.id.img_news);
            // Glide uses the outer adapter's context; a failed load shows the default photo image.
            Glide.with(LivingAdapter.this.context).load(newslist.get(position).getTitlepic() ).error(R.drawable.img_photo_normal).into(imgnews);
            tvtitle.setText("                "+newslist.get(position).getTitle().toString());
            tvtop.setText(String.valueOf(newslist.get(position).getOnclick()));
            linnews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen gets link "livinglist" plus the tapped article's fields,
                    // with url and id turned into text as in setData.
                    Intent intent = new Intent(context,ParentingDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("link","livinglist");
                    bundle.putString("title",newslist.get(position).getTitle());
                    bundle.putString("ftitle",newslist.get(position).getFtitle());
                    bundle.putString("imgurl",newslist.get(position).getTitlepic());
                    bundle.putString("url",newslist.get(position).getTitleurl()+"");
                    bundle.putString("classname",newslist.get(position).getClassname());
                    bundle.putString("id",newslist.get(position).getId()+"");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            return view;
        }
    }


    //获取图片缓存路径
    private String getImageFilePath(String intent) {
        // Stays empty when the thumbnail name is not in the folder listing; otherwise it becomes
        // the folder path plus the name and ".jpg", so "cam1" gives LIVE_PIC_DIR_THUMB followed by
        // "cam1.jpg".
        String filename = "";
        //获取图片缩略图存储路径下的所有图片名字
        List<String> allpicname = CreateFileUtil.getAllDirName(Constants.LIVE_PIC_DIR_THUMB);
        //判断图片缩略图存储路径下是否含有输入的图片名字
        if (allpicname.contains(intent)) {
            //拼接图片缩略图的完整路径
            filename = Constants.LIVE_PIC_DIR_THUMB + intent + ".jpg";
        }

        return filename;
    }
}
