/*
 * Feeds a header image carousel: each page shows one item's picture loaded with Glide. Tapping a
 * picture opens ParentingDetailActivity with that item's title, subtitle, picture, link and id.
 * setDatas must be called before pages appear, since getCount returns 0 while datas is null. Each
 * page's ImageView carries its position as a tag, and the shared clickListener reads it back to
 * pick the item from the padded list.
 */
package com.renritix.sunboyparents.parenting.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.parenting.activity.ParentingDetailActivity;
import com.renritix.sunboyparents.parenting.bean.ParentingHearderBean;

import java.util.ArrayList;
import java.util.List;

public class HeardViewPagerAdapter extends PagerAdapter {

  private List<ParentingHearderBean.MessageBean> datas;

  private Context mContext;

  public HeardViewPagerAdapter(Context con) {
    this.mContext = con;
  }

  // Pads the list with the last item in front and the first item at the end for looping.
  public void setDatas(List<ParentingHearderBean.MessageBean> datas) {
    // A new list is built, so the caller's list is not changed. An empty input throws at get(size
    // - 1), and n items become n + 2. For example, [A, B, C] becomes [C, A, B, C, A].
    this.datas = new ArrayList<>();
    this.datas.add(datas.get(datas.size() - 1));
    this.datas.addAll(datas);
    this.datas.add(datas.get(0));
    this.notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return datas == null ? 0 : datas.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Pages are the inflated views themselves, because instantiateItem returns the view as the
    // page object.
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Inflating with attachToRoot false and adding the view below makes the returned object the
    // page root.
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_parenting_headviewpager, container, false);
    ImageView imageView = (ImageView) view.findViewById(R.id.iv_viewpager_item);
    imageView.setOnClickListener(clickListener);
    Glide.with(mContext)
            .load(datas.get(position).getTitlepic())
            .error(R.drawable.parenting_loading_item)
            .into(imageView);
    container.addView(view);

    // The tag holds the padded position, so tapping page 0 opens the last real item.
    imageView.setTag(position);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Removes exactly the view instantiateItem added, matching isViewFromObject's identity check.
    container.removeView((View) object);
  }

  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (v == null) return;
      // Unboxes the Integer tag stored in instantiateItem.
      int postin = (int) v.getTag();
      Intent intent = new Intent(mContext, ParentingDetailActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("title", datas.get(postin).getTitle());
      bundle.putString("ftitle", datas.get(postin).getFtitle());
      bundle.putString("imgurl", datas.get(postin).getTitlepic());
      bundle.putString("url", datas.get(postin).getTitleurl());
      bundle.putString("id", datas.get(postin).getId() + "");
      // classname is a fixed label here, while the list adapter passes each article's own
      // classname.
      bundle.putString("classname", "育儿");
      intent.putExtras(bundle);
      mContext.startActivity(intent);
    }
  };

}
