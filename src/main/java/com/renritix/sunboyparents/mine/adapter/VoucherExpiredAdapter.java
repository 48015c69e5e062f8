/*
 * Feeds an expandable list of expired vouchers, grouped by category, to an IphoneTreeView. setData
 * replaces the group list, and the list view then pulls counts and row views through the
 * BaseExpandableListAdapter callbacks. Each group row shows the category title. Each child row
 * shows the scope icons chosen from that title, the minimum-spend text, the end date and a styled
 * amount or discount. The same adapter drives the pinned group header through getTreeHeaderState
 * and configureTreeHeader, and it keeps each group's header click status in a map.
 */
package com.renritix.sunboyparents.mine.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.mine.bean.VoucherExpiredBean;
import com.renritix.sunboyparents.mine.view.IphoneTreeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 已过期的抵金券
 */

public class VoucherExpiredAdapter extends BaseExpandableListAdapter implements View.OnClickListener, IphoneTreeView.IphoneTreeHeaderAdapter {
    /**
     * Holds the groups in display order; each group owns its own coupon list, and both group and
     * child positions index straight into these lists.
     */
    List<VoucherExpiredBean.SortedCouponsBean> sortedCouponsBeanList = new ArrayList<>();
    private Context context;
    /**
     * These two holders are overwritten on each getGroupView or getChildView call, so they only
     * describe the row that was bound most recently.
     */
    private GroupViewHolder groupViewHolder;
    private ChildViewHolder childViewHolder;
    private long currentTime;
    private IphoneTreeView iphoneTreeView;
    /**
     * Keyed by group position, so the stored statuses follow positions rather than groups when
     * setData reorders the data.
     */
    private HashMap<Integer,Integer> groupStatusMap; //记录二级层的点击状态

    public VoucherExpiredAdapter(IphoneTreeView iphoneTreeView) {
        this.iphoneTreeView=iphoneTreeView;
        groupStatusMap = new HashMap<Integer,Integer>();

    }

    /**
     * Copies the caller's groups into this adapter's own list instead of keeping the caller's
     * list, then notifies observers so the visible rows rebind.
     */
    public void setData(List<VoucherExpiredBean.SortedCouponsBean> contactsGroupBeen,long currentTime) {
        this.currentTime = currentTime;
        sortedCouponsBeanList.clear();
        sortedCouponsBeanList.addAll(contactsGroupBeen);
        notifyDataSetChanged();//刷新listview
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);

    }

    @Override
    public int getGroupCount() {
        return sortedCouponsBeanList.size();
    }

    /**
     * Gives the same count as getChildrenCount but without its empty-list guard.
     */
    public int getChildCount(int groupPosition) {
        return sortedCouponsBeanList.get(groupPosition).getCoupons().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With no groups this returns 0 for any position; otherwise groupPosition must be a valid
        // index or get throws.
        return sortedCouponsBeanList.size() <= 0 ? 0 :sortedCouponsBeanList.get(groupPosition).getCoupons().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sortedCouponsBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return sortedCouponsBeanList.get(groupPosition).getCoupons().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and hasStableIds is false, so an id names a slot and not a
        // particular voucher.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The context is taken from the first parent seen and is reused afterwards for inflation
        // and text styles.
        if (context == null) {
            context = parent.getContext();
        }
        // A recycled convertView keeps its holder in the view tag, so rows are inflated only when
        // the list has nothing to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_voucher_expired_group, parent, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.groupName.setText(sortedCouponsBeanList.get(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (context == null) {
            context = parent.getContext();
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_voucher_expired_child, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            // The holder is stored under a keyed tag, so it is read back with the same key.
            convertView.setTag(R.id.id_balance_child, childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag(R.id.id_balance_child);
        }
        String title = sortedCouponsBeanList.get(groupPosition).getTitle();
        // The group title selects which scope icons show. Any other title leaves both icons as the
        // recycled row last had them.
        if (title.equals("通用")) {//全部适用
            childViewHolder.ivScopeMember.setVisibility(View.VISIBLE);
            childViewHolder.ivScopeAll.setVisibility(View.VISIBLE);
        } else if (title.equals("商品券")) {
            childViewHolder.ivScopeAll.setVisibility(View.VISIBLE);
            childViewHolder.ivScopeMember.setVisibility(View.GONE);
        } else if (title.equals("会员券")) {
            childViewHolder.ivScopeAll.setVisibility(View.GONE);
            childViewHolder.ivScopeMember.setVisibility(View.VISIBLE);
        }
        VoucherExpiredBean.SortedCouponsBean.CouponsBean couponsBean = sortedCouponsBeanList.get(groupPosition).getCoupons().get(childPosition);
        String available;
        // For example, an amountAvailable of 50 gives 限满50元使用. A value of 0 or less switches to
        // the member-purchase-only text.
        if (couponsBean.getCouponTemplate().getAmountAvailable() > 0) {
            available = "限满" + couponsBean.getCouponTemplate().getAmountAvailable() + "元使用";
        } else {
            available = "仅供购买会员抵用";
        }
        childViewHolder.tvAvailable.setText(available);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // timeEnd is in seconds, so it is multiplied by 1000 to give the milliseconds that format
        // expects, and only the calendar date is shown.
        String d2 = simpleDateFormat.format(couponsBean.getTimeEnd() * 1000L);

        childViewHolder.tvTimeFinally.setText("有效期至：" + d2);
        //设置类型样式
        if (couponsBean.getCouponTemplate().getType().equals("1")) {
            // Type "1" is a fixed amount off. Character 0 is the currency sign with its own style,
            // and the rest is the amount.
            SpannableString sp = new SpannableString("￥" + couponsBean.getCouponTemplate().getAmountOff());
            sp.setSpan(new TextAppearanceSpan(context, R.style.sign_voucher_expired), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new TextAppearanceSpan(context, R.style.money_voucher_expired), 1, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            childViewHolder.tvMoney.setText(sp, TextView.BufferType.SPANNABLE);
        } else if (couponsBean.getCouponTemplate().getType().equals("2")) {
            // Type "2" is a discount: a percentOff of 20 gives 10 - 2.0 = 8.0, shown as 8.0折. The
            // last character gets the suffix style and all before it the number style. Any other
            // type leaves tvMoney unchanged from the recycled row.
            SpannableString sp = new SpannableString((10 - couponsBean.getCouponTemplate().getPercentOff() / 10.0) + "折");
            sp.setSpan(new TextAppearanceSpan(context, R.style.money_discount_expired), 0, sp.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new TextAppearanceSpan(context, R.style.sign_discount_expired), sp.length() - 1, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            childViewHolder.tvMoney.setText(sp, TextView.BufferType.SPANNABLE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, even when setData supplied no groups.
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        // All combined ids are 0, so they cannot tell rows apart.
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    // 2: header pushed up by the last child, 0: header hidden, 1: header visible
    @Override
    public int getTreeHeaderState(int groupPosition, int childPosition) {
        int childCount = getChildrenCount(groupPosition);
        // The last-child check runs first. With 3 children, childPosition 2 gives 2; childPosition
        // -1 on a collapsed group gives 0; everything else gives 1. With 0 children, childPosition
        // -1 equals childCount - 1, so it gives 2 even when the group is collapsed.
        return childPosition==childCount - 1?2:(childPosition==-1&&!iphoneTreeView.isGroupExpanded(groupPosition))?0:1 ;
    }

    /**
     * Only the title is set on the pinned header; the childPosition and alpha arguments are not
     * used.
     */
    @Override
    public void configureTreeHeader(View header, int groupPosition, int childPosition, int alpha) {
        ((TextView) header.findViewById(R.id.group_name)).setText(((VoucherExpiredBean.SortedCouponsBean) getGroup(groupPosition)).getTitle());
    }

    @Override
    public void onHeadViewClick(int groupPosition, int status) {
        // A later click on the same group overwrites the earlier status.
        groupStatusMap.put(groupPosition,status);
    }

    @Override
    public int getHeadViewClickStatus(int groupPosition) {
        // Groups that were never clicked report status 0.
        if (groupStatusMap.containsKey(groupPosition)) {
            return groupStatusMap.get(groupPosition);
        } else {
            return 0;
        }
    }

    /**
     * The annotated fields are filled when the holder is built, through the matching _ViewBinding
     * class, so every id must exist in the child layout.
     */
    static class ChildViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.iv_line)
        ImageView ivLine;
        @BindView(R.id.iv_scope_member)
        ImageView ivScopeMember;
        @BindView(R.id.iv_scope_all)
        ImageView ivScopeAll;
        @BindView(R.id.layout_voucher_scope)
        LinearLayout layoutVoucherScope;
        @BindView(R.id.tv_available)
        TextView tvAvailable;
        @BindView(R.id.layout_center)
        RelativeLayout layoutCenter;
        @BindView(R.id.tv_time_expired)
        TextView tvTimeExpired;
        @BindView(R.id.tv_time_finally)
        TextView tvTimeFinally;
        @BindView(R.id.iv_round)
        ImageView ivRound;
        @BindView(R.id.layout_ticket)
        RelativeLayout layoutTicket;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class GroupViewHolder {

        TextView groupName;
        GroupViewHolder(View view) {
            // The group row has a single text view, so it is looked up directly rather than
            // through ButterKnife.
            groupName = (TextView) view.findViewById(R.id.group_name);
        }
    }
}
