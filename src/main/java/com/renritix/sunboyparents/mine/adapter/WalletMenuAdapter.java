/*
 * Binds a list of WalletMenuBean entries to grid cells and routes each tap by the entry's type
 * string. The list is kept by reference, so the owner must call a notify method after changing it.
 * hasBilling is one flag shared by every cell, and setHasBilling rebinds all of them so the
 * billing dot follows it. Three types start an activity from the tapped view's context. "mall"
 * only calls back the registered OnMallClick, so setOnMallClick must be set before a tap on that
 * entry does anything.
 */
package com.renritix.sunboyparents.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.mine.activity.BalanceDetailActivity;
import com.renritix.sunboyparents.mine.activity.BalanceRechargeActivity;
import com.renritix.sunboyparents.mine.activity.VipUserActivity;
import com.renritix.sunboyparents.mine.bean.WalletMenuBean;

import java.util.List;

/**
 * The wallet's menu grid. recharge opens the recharge screen, vip the paid service, billing the bills (with a
 * dot while there are unseen bills); mall is handed to the screen, which first fetches the mall's address.
 */
public class WalletMenuAdapter extends RecyclerView.Adapter<WalletMenuAdapter.MenuViewHolder> {

    /**
     * Callback for the mall entry; the adapter starts nothing itself for that type.
     */
    public interface OnMallClick {
        void onMallClickListener();
    }

    private final List<WalletMenuBean> menus;
    /**
     * False until setHasBilling is called; only the billing entry's dot reads it.
     */
    private boolean hasBilling;
    private OnMallClick onMallClick;

    public WalletMenuAdapter(List<WalletMenuBean> menus) {
        this.menus = menus;
    }

    public void setHasBilling(boolean hasBilling) {
        this.hasBilling = hasBilling;
        // The dot is set in onBindViewHolder, so without a full rebind the cells already on screen
        // would keep the old dot.
        notifyDataSetChanged();
    }

    public void setOnMallClick(OnMallClick onMallClick) {
        this.onMallClick = onMallClick;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        final WalletMenuBean menu = menus.get(position);
        holder.icon.setImageResource(menu.getMenuIcon());
        holder.name.setText(menu.getMenuName());
        // Visible only when both hold, e.g. hasBilling true on a "vip" entry still gives GONE.
        // Setting GONE explicitly matters because a recycled holder may still show VISIBLE from a
        // billing row.
        holder.alarm.setVisibility("billing".equals(menu.getMenuType()) && hasBilling ? View.VISIBLE : View.GONE);
        // The listener captures this position's menu and is replaced on every bind, so a recycled
        // holder never acts on its previous entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // A String switch throws NullPointerException for a null menuType; unknown types
                // reach default and do nothing.
                switch (menu.getMenuType()) {
                    case "recharge":
                        context.startActivity(new Intent(context, BalanceRechargeActivity.class));
                        break;
                    case "vip":
                        context.startActivity(new Intent(context, VipUserActivity.class));
                        break;
                    case "billing":
                        context.startActivity(new Intent(context, BalanceDetailActivity.class));
                        break;
                    case "mall":
                        // Null when no listener was registered; the tap then has no effect.
                        if (onMallClick != null) {
                            onMallClick.onMallClickListener();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so no bind is ever attempted on it.
        return menus == null ? 0 : menus.size();
    }

    /**
     * Looks up the three views once per inflation, so binding does not search the item tree again.
     */
    static class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        ImageView alarm;

        MenuViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.menu_icon);
            name = (TextView) itemView.findViewById(R.id.menu_name);
            alarm = (ImageView) itemView.findViewById(R.id.menu_alarm);
        }
    }
}
