/*
 * Drives a two-tab list. Tab one shows a header view, a tab title row, one row per news message
 * and an optional load-more footer; tab two shows the header, the title row and a single row of
 * six resource tiles. type_tab and onLoadMore decide both getItemCount and getItemViewType, and
 * onCreateViewHolder and onBindViewHolder then follow those types. Callers supply the header view,
 * the resource height and the tab click listener; setDatas and showTab change state and then
 * redraw the whole list. Clicks on items and tiles start other activities, passing values from the
 * message bean or a fixed url.
 */
package com.renritix.sunboyparents.parenting.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.parenting.activity.BabyResourceActivity;
import com.renritix.sunboyparents.parenting.activity.ParentingActivity;
import com.renritix.sunboyparents.parenting.activity.ParentingDetailActivity;
import com.renritix.sunboyparents.parenting.activity.VadioResourceActivity;
import com.renritix.sunboyparents.parenting.bean.ParentingBean;

import java.util.List;

/**
 *  育儿列表的adapter
 */

public class ParentingRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Messages for tab one, held by reference as passed to setDatas; row position p maps to index
     * p - 2. Null means there are no message rows.
     */
    private List<ParentingBean.MessageBean> mDatas;
    /**
     * View type values. They share numbers with the tab constants below, but the code never
     * compares one set against the other.
     */
    private static final int TYPE_ITEM = 0x0001; //正常的item
    private static final int TYPE_FOOT = 0x0002; //上啦加载的foot
    private static final int TYPE_HEARD = 0x0003; //头布局
    private Context context;
    /**
     * When true, tab one gets one extra row at the end for the load-more footer. It starts true
     * until isShowFoot or setDatas changes it.
     */
    private boolean onLoadMore = true;
    private ParentingRecyclerAdapter.FootViewHolder footViewHolder;//脚布局
    private ParentingRecyclerAdapter.ItemViewHolder itemViewHolder;//item布局
    private ParentingRecyclerAdapter.HeardViewHolder heardViewHolder;//头布局
    /**
     * showTab recolours the tabs through this field, so it reaches only the title holder created
     * most recently.
     */
    private ParentingRecyclerAdapter.TitleViewHolder titleViewHolder;//tab标题布局
    private static final int TYPE_TITLE = 0x0004; //title
    private static final int TYPE_RESOURCE = 0x0005; //resource
    /**
     * Values accepted by showTab and stored in type_tab; tab one is the default.
     */
    public static final int TYPE_TABONE = 0x0001; //资讯
    public static final int TYPE_TABTWO = 0x0002; //育儿资源
    private int type_tab = TYPE_TABONE;
    private ParentingRecyclerAdapter.ResourceViewHolder resourceViewHolder;
    /**
     * Height given to the resource container on each bind. It stays 0 until setResourceHeight is
     * called.
     */
    private int resourceHeight;
    private int heardHeight;
    /**
     * Header view shown at position 0 on both tabs.
     */
    private View heardView;
    //    tab点击事件
    private View.OnClickListener clickListener;

    /**
     * The listener is attached to both tab labels of each title row created. Switching tabs is
     * left to the caller, which can call showTab.
     */
    public ParentingRecyclerAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Tab one: 0 header, 1 title, then items, then the footer if onLoadMore. The footer test runs
     * first: with 10 items the count is 13, positions 2..11 are items and 12 is the footer. With
     * null data the count is 2, so only the header and title rows are shown.
     */
    @Override
    public int getItemViewType(int position) {
        if (type_tab == TYPE_TABONE) {
            if (onLoadMore && position > 1 && position + 1 == getItemCount()) {
                //最后一个，应该加载Foot 最后加了一个FOOT的条目
                return TYPE_FOOT;
            } else if (position == 0) {
                return TYPE_HEARD;
            } else {
                if (position == 1) {
                    return TYPE_TITLE;
                } else {
                    return TYPE_ITEM;
                }
            }
        } else {
            // Tab two ignores onLoadMore and mDatas. Because getItemCount returns 3 here, position
            // 2 is the only resource row.
            if (position == 0) {
                return TYPE_HEARD;
            } else {
                if (position == 1) {
                    return TYPE_TITLE;
                } else {
                    return TYPE_RESOURCE;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the first parent seen and kept. Glide, the click handlers and
        // showTab all use it.
        if (context == null) {
            context = parent.getContext();
        }
        //进行判断显示类型，来创建返回不同的View
        if (type_tab == TYPE_TABTWO) {
            if (viewType == TYPE_HEARD) {//显示头布局
                // The header holder wraps the single heardView field rather than an inflated
                // layout, so setHeardView must run before this row is created.
                heardViewHolder = new ParentingRecyclerAdapter.HeardViewHolder(heardView);
                return heardViewHolder;
            } else if (viewType == TYPE_TITLE) {//显示tab标题
                // Inflated with attachToRoot false: the RecyclerView attaches the row itself,
                // while the parent still supplies the layout params.
                View view = LayoutInflater.from(context).inflate(R.layout.item_parentingfrag_title, parent,
                        false);
                titleViewHolder = new ParentingRecyclerAdapter.TitleViewHolder(view);
                return titleViewHolder;
            } else if (viewType == TYPE_RESOURCE) {//显示资源布局
                View view = LayoutInflater.from(context).inflate(R.layout.item_parenting_resource, parent,
                        false);
                resourceViewHolder = new ParentingRecyclerAdapter.ResourceViewHolder(view);
                return resourceViewHolder;
            }
        }
        // Tab one adds the message rows and the footer; its header and title branches match tab
        // two's.
        if (type_tab == TYPE_TABONE) {
            if (viewType == TYPE_ITEM) {
                //消息的布局
                View view = LayoutInflater.from(context).inflate(R.layout.item_parentingfrag_recycler, parent,
                        false);
                itemViewHolder = new ParentingRecyclerAdapter.ItemViewHolder(view);
                return itemViewHolder;
            } else if (viewType == TYPE_FOOT) {
                //进行上啦加载的布局
                View view = LayoutInflater.from(context).inflate(R.layout.item_loadmore_foot, parent,
                        false);
                footViewHolder = new ParentingRecyclerAdapter.FootViewHolder(view);
                return footViewHolder;

            } else if (viewType == TYPE_HEARD) {//显示头布局
                heardViewHolder = new ParentingRecyclerAdapter.HeardViewHolder(heardView);
                return heardViewHolder;
            } else if (viewType == TYPE_TITLE) {//显示tab标题
                View view = LayoutInflater.from(context).inflate(R.layout.item_parentingfrag_title, parent,
                        false);
                titleViewHolder = new ParentingRecyclerAdapter.TitleViewHolder(view);
                return titleViewHolder;
            }
        }
        // Reached when the view type doesn't belong to the current tab, such as TYPE_RESOURCE
        // while type_tab is TYPE_TABONE.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
//        动态配置数据

        if (holder instanceof ParentingRecyclerAdapter.ItemViewHolder) {
            // Only message rows and resource rows are bound here. Header, title and footer rows
            // keep what they got when created, and showTab colours the title.
            ParentingRecyclerAdapter.ItemViewHolder itholder = (ParentingRecyclerAdapter.ItemViewHolder) holder;
            // Skips the header and title rows: position 2 reads index 0, and with 10 messages
            // position 11 reads index 9.
            final int itemPosition = position - 2;
            // A null list or a null entry leaves the row's earlier text, image and listeners in
            // place, since holders are reused.
            if (mDatas != null && mDatas.get(itemPosition) != null) {
                // Each value is joined with an empty string, so numbers become text and a null
                // field shows as the text null.
                itholder.tvParentingfragitemTitle.setText(mDatas.get(itemPosition).getTitle() + "");
                itholder.tvParentingfragitemClassname.setText(mDatas.get(itemPosition).getClassname() + "");
                itholder.tvParentingfragitemCount.setText(mDatas.get(itemPosition).getOnclick() + "");
                itholder.tvParentingfragitemTime.setText(mDatas.get(itemPosition).getNewspath() + "");
                // Glide loads titlepic into the image view and shows parenting_loading_item if the
                // load fails.
                Glide.with(context)
                        .load(mDatas.get(itemPosition).getTitlepic())
                        .error(R.drawable.parenting_loading_item)
                        .into(itholder.ivParentingfragitemContent);
                // itemPosition is final so the listener can capture it. The bean is read again at
                // click time from whatever mDatas holds at that moment.
                itholder.ivParentingfragitemContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ParentingDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", mDatas.get(itemPosition).getTitle());
                        bundle.putString("ftitle", mDatas.get(itemPosition).getFtitle());
                        bundle.putString("imgurl", mDatas.get(itemPosition).getTitlepic());
                        bundle.putString("url", mDatas.get(itemPosition).getTitleurl() + "");
                        bundle.putString("classname", mDatas.get(itemPosition).getClassname());
                        bundle.putString("id", mDatas.get(itemPosition).getId() + "");
                        intent.putExtras(bundle);
                        // After the detail screen is started, the bean's click count is raised by
                        // one in memory and shown at once; nothing here sends it anywhere.
                        context.startActivity(intent);

                        //                        在新闻中增加浏览量
                        mDatas.get(itemPosition).setOnclick(mDatas.get(itemPosition).getOnclick() + 1);
                        itholder.tvParentingfragitemCount.setText(mDatas.get(itemPosition).getOnclick() + "");
                    }
                });
                // Tapping the class name opens ParentingActivity for that class, passing classid
                // as a string along with classname.
                itholder.tvParentingfragitemClassname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ParentingActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("classid", mDatas.get(itemPosition).getClassid() + "");
                        bundle.putString("classname", mDatas.get(itemPosition).getClassname());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }
            // Tags the row with its adapter position, which counts the two leading rows, not with
            // the list index.
            itholder.itemView.setTag(position);
        } else if (holder instanceof ParentingRecyclerAdapter.ResourceViewHolder) {
            ParentingRecyclerAdapter.ResourceViewHolder imhold = (ParentingRecyclerAdapter.ResourceViewHolder) holder;
//            动态修改高度
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imhold.layoutParentingResource.getLayoutParams();
            // The container's existing params are changed in place on each bind, giving it
            // resourceHeight, which is 0 until setResourceHeight runs. The cast requires the
            // container's parent to be a LinearLayout.
            lp.height = resourceHeight;
        }
    }

    @Override
    public int getItemCount() {
        if (type_tab == TYPE_TABTWO) {
            // Tab two has a header, a title and one resource row, whatever mDatas holds.
            return 3;
        } else if (type_tab == TYPE_TABONE) {
            if (onLoadMore) {
                // With 10 messages this gives 10 + 2 + 1 = 13 rows. With no list there are just
                // the header and title rows, and no footer.
                return mDatas == null ? 2 : mDatas.size() + 2 + 1;//+1最后一个加载更多
            } else {
                return mDatas == null ? 2 : mDatas.size() + 2;
            }
        } else {
            // Any tab value other than the two constants yields an empty list.
            return 0;
        }
    }

    /**
     * 更新数据
     */
    public void setDatas(List<ParentingBean.MessageBean> datas, boolean isShow) {
        // Stores the list itself, so changes the caller makes to it later appear on the next
        // redraw. The footer flag is set before the redraw so the count includes or drops the
        // footer row.
        mDatas = datas;
//            修改是否显示foot
        isShowFoot(isShow);
//            刷新列表
        notifyDataSetChanged();
    }

    /**
     * 显示的tab
     */
    public void showTab(int tabtwo) {
        // type_tab is set first so the notifyDataSetChanged below rebuilds rows with the new tab's
        // types and count. A value that matches neither constant sets no colours and, through
        // getItemCount, empties the list.
        type_tab = tabtwo;
        switch (tabtwo) {
            case TYPE_TABONE:
                // The active tab's label and underline take title_bg, while the other tab's label
                // turns grey and its underline white. This uses the title holder and the context,
                // so the title row must already exist.
                titleViewHolder.tvYuertwoTab1.setTextColor(context.getResources().getColor(R.color.title_bg));
                titleViewHolder.tvYuertwoTab2.setTextColor(context.getResources().getColor(R.color.grey));
                titleViewHolder.ivYuerTablineone.setBackgroundColor(context.getResources()
                        .getColor(R.color.title_bg));
                titleViewHolder.ivYuerTablinetwo.setBackgroundColor(context.getResources().getColor(R.color.white));
                break;
            case TYPE_TABTWO:
                titleViewHolder.tvYuertwoTab2.setTextColor(context.getResources().getColor(R.color.title_bg));
                titleViewHolder.tvYuertwoTab1.setTextColor(context.getResources().getColor(R.color.grey));
                titleViewHolder.ivYuerTablinetwo.setBackgroundColor(context.getResources()
                        .getColor(R.color.title_bg));
                titleViewHolder.ivYuerTablineone.setBackgroundColor(context.getResources().getColor(R.color.white));
                break;
        }
        notifyDataSetChanged();
    }

    /**
     * 判断是否显示底部
     */
    public void isShowFoot(boolean isShow) {
        // Only changes the flag. The caller must notify the adapter for the footer row to appear
        // or go, as setDatas does.
        onLoadMore = isShow;
    }

    /**
     * FOOT布局的ViewHolder
     */
    class FootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_onloadmore_foot)
        TextView tvOnloadmoreFoot;
        @BindView(R.id.tv_whillloadmore_foot)
        TextView tvWhillloadmoreFoot;

        /**
         * Binds the two footer labels. The adapter sets no text on them, so they show whatever the
         * layout declares.
         */
        FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * itemview的ViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_parentingfragitem_content)
        ImageView ivParentingfragitemContent;
        @BindView(R.id.tv_parentingfragitem_title)
        TextView tvParentingfragitemTitle;
        @BindView(R.id.tv_parentingfragitem_time)
        TextView tvParentingfragitemTime;
        @BindView(R.id.tv_parentingfragitem_classname)
        TextView tvParentingfragitemClassname;
        @BindView(R.id.tv_parentingfragitem_count)
        TextView tvParentingfragitemCount;
        @BindView(R.id.iv_parentingfragitem_hot)
        ImageView ivParentingfragitemHot;

        /**
         * Binding here lets onBindViewHolder fill the six views on each reuse without looking them
         * up again.
         */
        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * tab的ViewHolder
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_yuertwo_tab1)
        TextView tvYuertwoTab1;
        @BindView(R.id.iv_yuer_tablineone)
        ImageView ivYuerTablineone;
        @BindView(R.id.tv_yuertwo_tab2)
        TextView tvYuertwoTab2;
        @BindView(R.id.iv_yuer_tablinetwo)
        ImageView ivYuerTablinetwo;

        /**
         * Both labels share the listener passed to the adapter's constructor and attached after
         * binding, so the caller must tell the two tabs apart itself, for example by calling
         * showTab.
         */
        TitleViewHolder(View view) {
            super(view);
//            绑定控件
            ButterKnife.bind(this, view);
//            设置按钮的点击事件
            tvYuertwoTab1.setOnClickListener(clickListener);
            tvYuertwoTab2.setOnClickListener(clickListener);
        }
    }

    /**
     *  resource的ViewHolder
     */
    class ResourceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_parenting_fumuxuetang)
        FrameLayout layoutParentingFumuxuetang;
        @BindView(R.id.layout_parenting_huibengushi)
        FrameLayout layoutParentingHuibengushi;
        @BindView(R.id.layout_parenting_youshenggushi)
        FrameLayout layoutParentingYoushenggushi;
        @BindView(R.id.layout_parenting_ertonggeyao)
        FrameLayout layoutParentingErtonggeyao;
        @BindView(R.id.layout_parenting_shipinziyuan)
        FrameLayout layoutParentingShipinziyuan;
        @BindView(R.id.layout_parenting_yuermeishi)
        FrameLayout layoutParentingYuermeishi;
        @BindView(R.id.layout_parenting_resource)
        LinearLayout layoutParentingResource;

        /**
         * Binds the seven views, then gives all of them one listener that picks the screen to open
         * by the clicked view's id.
         */
        ResourceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            //设置监听器
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view != null) {
                        // Each case sets the activity class. Every case except the video tile also
                        // passes a fixed url extra to BabyResourceActivity; the video tile opens
                        // VadioResourceActivity with no extras.
                        Intent intent = new Intent();
                        switch (view.getId()) {
                            case R.id.layout_parenting_fumuxuetang:
                                intent.setClass(context, BabyResourceActivity.class);
                                Bundle fmxt = new Bundle();
                                fmxt.putString("url", "http://m.tom61.com/index.php?bclassid=400");
                                intent.putExtras(fmxt);
                                context.startActivity(intent);
                                break;
                            case R.id.layout_parenting_huibengushi:
                                intent.setClass(context, BabyResourceActivity.class);
                                Bundle hbgs = new Bundle();
                                hbgs.putString("url", "http://m.tom61.com/index.php?bclassid=257");
                                intent.putExtras(hbgs);
                                context.startActivity(intent);
                                break;
                            case R.id.layout_parenting_youshenggushi:
                                intent.setClass(context, BabyResourceActivity.class);
                                Bundle ysgs = new Bundle();
                                ysgs.putString("url", "http://m.tom61.com/index.php?bclassid=135");
                                intent.putExtras(ysgs);
                                context.startActivity(intent);
                                break;
                            case R.id.layout_parenting_ertonggeyao:
                                intent.setClass(context, BabyResourceActivity.class);
                                Bundle egy = new Bundle();
                                egy.putString("url", "http://m.tom61.com/index.php?bclassid=128");
                                intent.putExtras(egy);
                                context.startActivity(intent);
                                break;
                            case R.id.layout_parenting_shipinziyuan:
                                intent.setClass(context, VadioResourceActivity.class);
                                context.startActivity(intent);
                                break;
                            case R.id.layout_parenting_yuermeishi:
                                intent.setClass(context, BabyResourceActivity.class);
                                Bundle ymp = new Bundle();
                                ymp.putString("url", "http://m.xiachufang.com/category/");
                                intent.putExtras(ymp);
                                context.startActivity(intent);
                                break;
                        }
                    }

                }
            };
//            添加监听器
            layoutParentingFumuxuetang.setOnClickListener(listener);
            layoutParentingHuibengushi.setOnClickListener(listener);
            layoutParentingYoushenggushi.setOnClickListener(listener);
            layoutParentingErtonggeyao.setOnClickListener(listener);
            layoutParentingShipinziyuan.setOnClickListener(listener);
            layoutParentingYuermeishi.setOnClickListener(listener);
            // The container's id matches no case in the switch, so a click on it starts nothing.
            layoutParentingResource.setOnClickListener(listener);
        }
    }

    //    heard的viewholder
    class HeardViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the header view as given. It has no fields, and onBindViewHolder does nothing for
         * it.
         */
        HeardViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Takes effect for resource rows bound after the call; a row already on screen keeps its
     * height until it is bound again.
     */
    public void setResourceHeight(int resourceHeight) {
        this.resourceHeight = resourceHeight;
    }

    public void setHeardHeight(int heardHeight) {
        this.heardHeight = heardHeight;
    }

    public void setHeardView(View heardView) {
        this.heardView = heardView;
    }
}
