/*
 * Lists saved articles in a RecyclerView and opens ParentingDetailActivity for the tapped one.
 * setDatas keeps the given list and refreshes; each bind fills the row from one article and
 * attaches a click listener that packs the article's fields into the intent extras.
 */
package com.renritix.sunboyparents.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.mine.bean.MyCollectBean;
import com.renritix.sunboyparents.parenting.activity.ParentingDetailActivity;

import java.util.List;

/**
 * The saved articles, one row each (picture, title, source, reads); a row opens the article page.
 */
public class MyCollectAdapter extends RecyclerView.Adapter<MyCollectAdapter.ArticleViewHolder> {

    /**
     * Null until setDatas runs; getItemCount then reports zero, so no row is bound from it.
     */
    private List<MyCollectBean.ArticleListBean> mDatas;

    public void setDatas(List<MyCollectBean.ArticleListBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        final MyCollectBean.ArticleListBean article = mDatas.get(position);
        // The row's own context serves both Glide and the start of the detail screen.
        final Context context = holder.itemView.getContext();
        holder.title.setText(article.getTitle());
        holder.source.setText(article.getNewspath());
        // String.valueOf turns the count into text; if it is an int, passing it straight to
        // setText would be read as a string resource id.
        holder.count.setText(String.valueOf(article.getOnclick()));
        Glide.with(context).load(article.getTitlepic()).error(R.drawable.parenting_loading_item).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ParentingDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", article.getTitle());
                bundle.putString("ftitle", article.getFtitle());
                bundle.putString("imgurl", article.getTitlepic());
                // Appending "" makes the value a string, and a null url becomes the text "null"
                // rather than null.
                bundle.putString("url", article.getTitleurl() + "");
                bundle.putString("classname", article.getClassname());
                // The id goes in as text, e.g. 42 becomes "42", so the detail screen must read it
                // as a string.
                bundle.putString("id", article.getId() + "");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ArticleViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView source;
        TextView count;

        ArticleViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_collect_image);
            title = (TextView) itemView.findViewById(R.id.tv_collect_title);
            source = (TextView) itemView.findViewById(R.id.tv_collect_source);
            count = (TextView) itemView.findViewById(R.id.tv_collect_count);
        }
    }
}
