/*
 * Reuses the expired-coupon adapter but inflates the unused-coupon row layouts and rewrites each
 * child row's expiry text as days remaining. setData stores the server time before handing the
 * data on to the parent; the two view methods inflate their own layouts when nothing is recycled,
 * then let the parent fill them.
 */
package com.renritix.sunboyparents.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.mine.bean.VoucherExpiredBean;
import com.renritix.sunboyparents.mine.view.IphoneTreeView;

import java.util.List;

/**
 * 未使用的抵金券: the expired list's adapter with the unused rows' layouts, and each coupon's days left (from the
 * server time given with the data) in the row.
 */
public class VoucherUnusedAdapter extends VoucherExpiredAdapter {
    /**
     * Milliseconds in one day, 86,400,000.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /**
     * Server time in milliseconds; if rows are drawn before setData, it is still 0.
     */
    private long currentTime;

    public VoucherUnusedAdapter(IphoneTreeView iphoneTreeView) {
        super(iphoneTreeView);
    }

    @Override
    public void setData(List<VoucherExpiredBean.SortedCouponsBean> contactsGroupBeen, long currentTime) {
        this.currentTime = currentTime;
        super.setData(contactsGroupBeen, currentTime);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // New rows get this class's layout and a holder tag; recycled rows already carry both.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher_unused_group, parent, false);
            convertView.setTag(new GroupViewHolder(convertView));
        }
        return super.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher_unused_child, parent, false);
            // Stored under the id key so it can be read back below after the parent has bound the
            // row.
            convertView.setTag(R.id.id_balance_child, new ChildViewHolder(convertView));
        }
        View view = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        ChildViewHolder holder = (ChildViewHolder) view.getTag(R.id.id_balance_child);
        VoucherExpiredBean.SortedCouponsBean.CouponsBean coupon =
                (VoucherExpiredBean.SortedCouponsBean.CouponsBean) getChild(groupPosition, childPosition);
        // timeEnd is in seconds, so it is scaled to milliseconds; integer division truncates, so
        // 36 hours left gives 1 and 20 hours gives 0.
        long daysLeft = (coupon.getTimeEnd() * 1000L - currentTime) / DAY_MILLIS;
        // Anything under a full day, including a coupon already past its end, reads as due today.
        holder.tvTimeExpired.setText(daysLeft < 1 ? "今天到期" : daysLeft + "天后到期");
        return view;
    }
}
