package com.renritix.sunboyparents.principalletter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinanyouer.com.R;

import java.util.HashMap;
import java.util.List;

public class MailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<HashMap<String, Object>> datalist;
    private Context context;
    private OnDeleteLetterListener onDeleteLetterListener;

    public MailAdapter(Context context) {
        this.context = context;
        onDeleteLetterListener = (OnDeleteLetterListener) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.yuanzhangxinxiang_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        HashMap<String, Object> map = datalist.get(position);
        viewHolder.date.setText(map.get("date").toString());
        viewHolder.content.setText(map.get("content").toString());
        String know = map.get("know").toString();
        if(know != null && know.equals("1")){
            viewHolder.eye.setImageResource(R.drawable.read);
            viewHolder.read.setText("已读");
            viewHolder.read.setTextColor(context.getResources().getColor(R.color.title_bg));
        }else{
            viewHolder.eye.setImageResource(R.drawable.noread);
            viewHolder.read.setText("未读");
            viewHolder.read.setTextColor(Color.parseColor("#999999"));
        }
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteLetterListener != null) {
                    onDeleteLetterListener.onDeleteLetter(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datalist != null ? datalist.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setDate(List<HashMap<String, Object>> data) {
        datalist = data;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date) TextView date;
        @BindView(R.id.content) TextView content;
        @BindView(R.id.delete) TextView delete;
        @BindView(R.id.readnoread) TextView read;
        @BindView(R.id.flag) ImageView eye;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnDeleteLetterListener {
        void onDeleteLetter(int position);
    }
}
