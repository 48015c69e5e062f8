/*
 * Binds bill records to RecyclerView rows: setDatas swaps in the list and redraws everything, and
 * each bind fills title, time, a signed yuan amount and a paid or unpaid label from one record.
 */
package com.renritix.sunboyparents.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jinanyouer.com.R;
import com.renritix.sunboyparents.main.util.SpicalUtil;
import com.renritix.sunboyparents.mine.bean.BalanceDetailBean;

import java.util.List;

/**
 * The bills, one row each: title, time, amount (+ for a recharge, - for a purchase; in yuan) and whether paid.
 */
public class BalanceDetailAdapter extends RecyclerView.Adapter<BalanceDetailAdapter.BillViewHolder> {

    /**
     * Held by reference, not copied, and null until setDatas runs, which getItemCount reports as
     * zero rows.
     */
    private List<BalanceDetailBean.MsgBean> mDatas;

    public void setDatas(List<BalanceDetailBean.MsgBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BillViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_balance_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(BillViewHolder holder, int position) {
        BalanceDetailBean.MsgBean bill = mDatas.get(position);
        holder.title.setText(bill.getTitle());
        holder.time.setText(bill.getCreatetime());
        // Only the ordertype "recharge" gets a plus; any other value, null included, shows a
        // minus.
        String sign = "recharge".equals(bill.getOrdertype()) ? "+" : "-";
        // The stored amount is divided by 100 as a float before rounding, so 1250 becomes 12.5 and
        // a recharge shows plus, the RMB symbol and the rounded figure.
        holder.amount.setText(sign + SpicalUtil.getRMBSymbol() + SpicalUtil.roundDoubleTwo(bill.getAmount() / 100f));
        // Only paystatus "1" counts as paid; null or any other code shows unpaid.
        holder.status.setText("1".equals(bill.getPaystatus()) ? "已支付" : "未支付");
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    static class BillViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView amount;
        TextView status;

        BillViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_bill_title);
            time = (TextView) itemView.findViewById(R.id.tv_bill_time);
            amount = (TextView) itemView.findViewById(R.id.tv_bill_amount);
            status = (TextView) itemView.findViewById(R.id.tv_bill_status);
        }
    }
}
