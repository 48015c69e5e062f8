/*
 * Lists a notice's picture URLs as images loaded with Glide; tapping one starts
 * ImageDetailsActivity with the whole list and the tapped index.
 */
package com.renritix.sunboyparents.schoolnotice_baby.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jinanyouer.com.R;
import com.renritix.sunboyparents.util.ImageDetailsActivity;

import java.util.ArrayList;

/** The picture strip of a kindergarten notice; a tap opens the pictures full screen. */
public class NoticeImageAdapter extends RecyclerView.Adapter<NoticeImageAdapter.ImageHolder> {

    private final Context context;
    /**
     * An ArrayList because it is passed as is to putStringArrayListExtra.
     */
    private final ArrayList<String> images;

    public NoticeImageAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_notice_baby_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        // Shows loading while the picture loads and img_photo_normal if loading fails.
        Glide.with(context).load(images.get(position))
                .error(R.drawable.img_photo_normal)
                .placeholder(R.drawable.loading)
                .into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageDetailsActivity.class);
                // The position is read at tap time, so it matches the row even after the list
                // moves; the extra keys image_position and piclist must match what
                // ImageDetailsActivity reads.
                intent.putExtra("image_position", holder.getAdapterPosition());
                intent.putStringArrayListExtra("piclist", images);
                // No new-task flag is set, so the context given to the constructor should be an
                // Activity.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return images == null ? 0 : images.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.notice_image);
        }
    }
}
