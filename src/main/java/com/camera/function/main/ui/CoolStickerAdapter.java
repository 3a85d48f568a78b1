package com.camera.function.main.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * The camera's sticker grid: one picture a cell, from the app's assets (a relative path, such as
 * the watermarks under stickers/watermark) or from a file (an absolute path, such as a
 * downloaded sticker folder). A tap marks the sticker chosen.
 */
public class CoolStickerAdapter extends RecyclerView.Adapter<CoolStickerAdapter.StickerHolder> {

    /** The camera's sticker listener (it declares no method). */
    public interface StickerChangeListener {
    }

    public final Context context;
    public ArrayList<String> paths;
    public StickerChangeListener onItemClickListener;
    public int selectedPosition = -1;
    /** The list shows the watermark stickers of the assets. */
    public boolean isWatermark;
    /** The list shows the built-in stickers (false once a sticker folder is shown). */
    public boolean showDefaultStickers = true;
    /** Downloaded stickers are being deleted. */
    public boolean deleteMode;

    public CoolStickerAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public void setOnItemClickListener(StickerChangeListener listener) {
        onItemClickListener = listener;
    }

    /** Shows these paths (the list itself is kept). */
    public void setData(ArrayList<String> paths) {
        this.paths = paths;
    }

    /** No sticker chosen. */
    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /** Shows the list afresh: no sticker chosen, none being deleted. */
    public void refresh() {
        deleteMode = false;
        clearSelection();
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        int size = Math.round(64 * context.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new StickerHolder(image);
    }

    @Override
    public void onBindViewHolder(final StickerHolder holder, int position) {
        String path = paths.get(position);
        Object source = path.startsWith(File.separator) ? new File(path) : "file:///android_asset/" + path;
        Glide.with(context).load(source).into(holder.image);
        holder.image.setBackgroundColor(position == selectedPosition ? Color.DKGRAY : Color.TRANSPARENT);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public static class StickerHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public StickerHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
