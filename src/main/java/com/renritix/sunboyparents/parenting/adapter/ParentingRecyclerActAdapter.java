/*
 * Shows a list of parenting articles, optionally followed by one load-more footer row, and opens
 * ParentingDetailActivity for a tapped article. setDatas swaps in the list and the footer flag
 * together, then refreshes. getItemCount and getItemViewType both read onLoadMore, so the footer
 * takes the extra last position only while the flag is true. onBindViewHolder fills article rows
 * with title, click count, path text and a Glide image, and leaves footer rows as inflated. A tap
 * also adds one to that article's click count and updates the visible count without a full
 * refresh.
 */
package com.renritix.sunboyparents.parenting.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.parenting.activity.ParentingDetailActivity;
import com.renritix.sunboyparents.parenting.bean.ParentingBean;

import java.util.List;

public class ParentingRecyclerActAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int TYPE_ITEM = 1;
  private static final int TYPE_FOOT = 2; //底部显示

  private Context mContext;
  private boolean onLoadMore = true;
  private List<ParentingBean.MessageBean> mDatas;

  @Override
  public int getItemViewType(int position) {
    // With 3 articles and onLoadMore true, the count is 4. Position 3 is TYPE_FOOT and positions 0
    // to 2 are TYPE_ITEM; with the flag false, every position is an item.
    return (onLoadMore && (position + 1) == getItemCount()) ? TYPE_FOOT : TYPE_ITEM;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The context comes from the first parent seen and is reused for inflating, Glide and starting
    // activities.
    if (mContext == null)
      mContext = parent.getContext();
    // Stays null only for a viewType other than the two above, which getItemViewType never
    // returns.
    RecyclerView.ViewHolder holder = null;
    View view;
    if (viewType == TYPE_ITEM) {
      view = LayoutInflater.from(mContext).inflate(R.layout.item_parentingact_recycler, parent, false);
      itemViewHolder = new ItemViewHolder(view);
      holder = itemViewHolder;
    } else if (viewType == TYPE_FOOT) {
      view = LayoutInflater.from(mContext).inflate(R.layout.item_loadmore_foot, parent, false);
      footViewHolder = new FootViewHolder(view);
      holder = footViewHolder;
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    // Footer holders fail this check and are left as inflated.
    if (holder instanceof ItemViewHolder) {
      final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
      // A null list or a null entry returns early, leaving the row's views unchanged.
      if (mDatas == null || mDatas.get(position) == null) return;
      itemViewHolder.tvParentingactitemTitle.setText(mDatas.get(position).getTitle() + "");
      itemViewHolder.tvParentingactitemCount.setText(mDatas.get(position).getOnclick() + "");
      itemViewHolder.tvParentingactitemTime.setText(mDatas.get(position).getNewspath() + "");
      Glide.with(mContext)
              .load(mDatas.get(position).getTitlepic())
              .error(R.drawable.parenting_loading_item)
              .into(itemViewHolder.ivParentingactitemImage);
      // A new listener is set on each bind, and it captures the position from that bind.
      itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(mContext, ParentingDetailActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("title", mDatas.get(position).getTitle());
          bundle.putString("ftitle", mDatas.get(position).getFtitle());
          bundle.putString("imgurl", mDatas.get(position).getTitlepic());
          bundle.putString("url", mDatas.get(position).getTitleurl() + "");
          bundle.putString("classname", mDatas.get(position).getClassname());
          bundle.putString("id", mDatas.get(position).getId() + "");
          intent.putExtras(bundle);
          mContext.startActivity(intent);
          // The count is raised in the data item and written straight to this holder, so the shown
          // number updates without notifyDataSetChanged.
          mDatas.get(position).setOnclick(mDatas.get(position).getOnclick() + 1);
          itemViewHolder.tvParentingactitemCount.setText(mDatas.get(position).getOnclick() + "");
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    // A null list gives 0 rows, and so no footer either.
    int itemCount = 0;
    if (onLoadMore) {
      if (mDatas != null)
        itemCount = mDatas.size() + 1;
    } else {
      if (mDatas != null)
        itemCount = mDatas.size();
    }
    return itemCount;
  }

  /**
   * Each holds the most recently created holder of its type; onBindViewHolder works on the holder
   * it is passed.
   */
  private ItemViewHolder itemViewHolder;
  private FootViewHolder footViewHolder;

  class ItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_parentingactitem_image)
    ImageView ivParentingactitemImage;
    @BindView(R.id.tv_parentingactitem_title)
    TextView tvParentingactitemTitle;
    @BindView(R.id.tv_parentingactitem_time)
    TextView tvParentingactitemTime;
    @BindView(R.id.tv_parentingactitem_count)
    TextView tvParentingactitemCount;
    @BindView(R.id.iv_parentingactitem_hot)
    ImageView ivParentingactitemHot;

    ItemViewHolder(View itemView) {
      super(itemView);
      // ButterKnife.bind fills the @BindView fields from the row view.
      ButterKnife.bind(this, itemView);
    }

  }

  class FootViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_onloadmore_foot)
    TextView tvOnloadmoreFoot;
    @BindView(R.id.tv_whillloadmore_foot)
    TextView tvWhillloadmoreFoot;

    FootViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public void setDatas(List<ParentingBean.MessageBean> datas, boolean foot) {
    this.mDatas = datas;
    // The flag is set before notifyDataSetChanged, so the refreshed count and view types include
    // or drop the footer in one pass.
    isShowFoot(foot);
    this.notifyDataSetChanged();
  }

  /**
   * Changing the flag alone does not refresh the list; the change shows on the next notify.
   */
  public void isShowFoot(boolean onLoadMore) {
    this.onLoadMore = onLoadMore;
  }

}
