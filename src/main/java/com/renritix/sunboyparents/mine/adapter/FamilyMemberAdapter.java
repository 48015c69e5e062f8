/*
 * Shows a child's family members in a RecyclerView from string maps, turning a relation code into
 * a kinship word and handing a row's phone number to a listener when its call icon is tapped.
 * setData copies the rows into the adapter's own list and redraws, and each bind reads one map by
 * key.
 */
package com.renritix.sunboyparents.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A child's family members, one row each (avatar, name, relation, phone and a call button). Rows are maps with
 * the keys name, relation (code 0-5 or the word), phone and headimg.
 */
public class FamilyMemberAdapter extends RecyclerView.Adapter<FamilyMemberAdapter.MemberViewHolder> {

    /**
     * Receives the tapped row's raw phone string, which is null if the map has no phone entry.
     */
    public interface CallPersonListener {
        void OnCalled(String phoneNumber);
    }

    /**
     * Index i is the word for code i: "0" gives 妈妈, "3" gives 奶奶, "5" gives 外婆.
     */
    private static final String[] RELATIONS = {"妈妈", "爸爸", "爷爷", "奶奶", "外公", "外婆"};

    /**
     * Final and owned here: setData refills it instead of keeping the caller's list, so later
     * changes to that list do not show.
     */
    private final List<HashMap<String, String>> datas = new ArrayList<>();
    private CallPersonListener callPersonListener;

    /**
     * members must not be null: addAll would throw after clear had already emptied the list.
     */
    public void setData(List<HashMap<String, String>> members) {
        datas.clear();
        datas.addAll(members);
        notifyDataSetChanged();
    }

    public void setCallPersonListener(CallPersonListener listener) {
        this.callPersonListener = listener;
    }

    /**
     * Only a single digit from 0 to 5 maps to a word, so "6", "12" or " 1" fall through and show
     * as given; null and the text "null" both become an empty string.
     */
    static String relationName(String relation) {
        if (relation != null && relation.matches("[0-5]")) {
            return RELATIONS[Integer.parseInt(relation)];
        }
        return relation == null || relation.equals("null") ? "" : relation;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_member, parent, false));
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        final HashMap<String, String> member = datas.get(position);
        holder.name.setText(member.get("name"));
        holder.relation.setText(relationName(member.get("relation")));
        holder.phone.setText(member.get("phone"));
        // The error drawable covers a missing or failing image address.
        Glide.with(holder.itemView.getContext()).load(member.get("headimg")).error(R.drawable.default_avatar).into(holder.headimg);
        // A fresh listener is set on every bind, so a recycled row always calls with its current
        // member's phone.
        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after binding still gets calls; with none
                // set, the tap does nothing.
                if (callPersonListener != null) {
                    callPersonListener.OnCalled(member.get("phone"));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class MemberViewHolder extends RecyclerView.ViewHolder {
        CircleImageView headimg;
        TextView name;
        TextView relation;
        TextView phone;
        ImageView call;

        MemberViewHolder(View itemView) {
            super(itemView);
            headimg = (CircleImageView) itemView.findViewById(R.id.member_headimg);
            name = (TextView) itemView.findViewById(R.id.member_name);
            relation = (TextView) itemView.findViewById(R.id.member_relation);
            phone = (TextView) itemView.findViewById(R.id.member_phone);
            call = (ImageView) itemView.findViewById(R.id.member_call);
        }
    }
}
