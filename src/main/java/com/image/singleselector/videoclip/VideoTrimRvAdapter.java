/*
 * Supplies the trim bar's thumbnail views. Each VideoEditInfo in dataList becomes a center-cropped
 * ImageView that fills the bar's height and is decoded from its file on bind. The creator sizes
 * every view to itemWidth and bind resizes it per item, so a recycled view takes the width of the
 * item it now shows.
 */
package com.image.singleselector.videoclip;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The thumbnails of the trim bar, side by side, each as wide as its VideoEditInfo says. */
public class VideoTrimRvAdapter extends RecyclerView.Adapter<VideoTrimRvAdapter.ThumbHolder> {
    public final Context context;
    /** The width of a thumbnail whose VideoEditInfo gives none. */
    public final int itemWidth;
    /**
     * Filled from outside and only read here, so whoever changes it must notify the adapter for
     * the bar to show the change.
     */
    public final List<VideoEditInfo> dataList = new ArrayList<>();

    public VideoTrimRvAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    @NonNull
    @Override
    public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ThumbHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbHolder holder, int position) {
        VideoEditInfo info = dataList.get(position);
        // Set on every bind because a recycled view keeps the width of its last item; a width of 0
        // or below falls back to itemWidth.
        holder.itemView.getLayoutParams().width = info.width > 0 ? info.width : itemWidth;
        ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(info.path));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ThumbHolder extends RecyclerView.ViewHolder {
        public ThumbHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
