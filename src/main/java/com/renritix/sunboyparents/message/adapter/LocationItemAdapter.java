/*
 * Lists nearby points of interest, one row per PoiItem, each showing its title and a combined
 * address. Row taps are reported to a single listener by position only. setData replaces the whole
 * list and redraws every row, so the caller must index the same list it last passed in.
 */
package com.renritix.sunboyparents.message.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.jinanyouer.com.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近地点列表: 每行显示地点名称和地址, 点一行把位置发出去
 */
public class LocationItemAdapter extends RecyclerView.Adapter<LocationItemAdapter.CurViewHolder> {
    /**
     * The adapter's own list. setData copies the given elements into it, so later changes to the
     * caller's list do not appear until setData is called again.
     */
    private final List<PoiItem> poiItems = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Passing null throws from addAll after the old items have already been cleared.
     */
    public void setData(List<PoiItem> poiItems) {
        this.poiItems.clear();
        this.poiItems.addAll(poiItems);
        notifyDataSetChanged();
    }

    @Override
    public CurViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);
        return new CurViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CurViewHolder holder, int position) {
        PoiItem poiItem = poiItems.get(position);
        holder.locationName.setText(poiItem.getTitle());
        // City, district and snippet are joined with no separator. For example, "CityA" + "DistB"
        // + "12 Road" gives "CityADistB12 Road".
        holder.locationAddress.setText(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time rather than bind time, so it stays correct
                    // after rows move. It is NO_POSITION (-1) if the row has been removed but the
                    // tap is still delivered.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return poiItems.size();
    }

    static class CurViewHolder extends RecyclerView.ViewHolder {
        TextView locationName;
        TextView locationAddress;

        CurViewHolder(View view) {
            super(view);
            locationName = (TextView) view.findViewById(R.id.location_name);
            locationAddress = (TextView) view.findViewById(R.id.location_address);
        }
    }
}
