/*
 * Shows one 48dp tile per entry of FontConfig.fontNames, each drawing "Aa" in that font. Item 0
 * comes from the app's assets; the others load from their downloaded file, and until that file
 * exists the tile has no typeface and shows the download mark. The chosen tile is orange and the
 * rest light grey, and each tap is handed to a FontClickListener together with the holder.
 */
package com.brinelin.imageeditlibrary.editimage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.lib.editimage.callbacks.font.FontConfig;
import app.ui.common.util.DensityUtil;
import camera.os.cam.editor.R;
import editimage.sticker.FontClickListener;

/**
 * The text tool's fonts (FontConfig): each shows "Aa" in its font, or a download mark until it is
 * downloaded; FontClickListener picks or downloads it. The chosen font has a frame.
 */
public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.FontViewHolder> {
    public interface OnFontSelectListener {
        void onFontSelected(int position, String fontName);

        void onFontDownloaded(int position);
    }

    public static class FontViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView downloadView;
        public final ContentLoadingProgressBar progressView;

        /**
         * Stacks three views in the frame: the full-size text, the download mark at the bottom
         * end, and a centred progress bar that starts hidden.
         */
        public FontViewHolder(FrameLayout itemView) {
            super(itemView);
            nameView = new TextView(itemView.getContext());
            nameView.setText("Aa");
            nameView.setTextSize(20f);
            nameView.setGravity(Gravity.CENTER);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            itemView.addView(nameView, new FrameLayout.LayoutParams(-1, -1));
            downloadView = new ImageView(itemView.getContext());
            downloadView.setImageResource(R.drawable.font_ic_download);
            itemView.addView(downloadView, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
            progressView = new ContentLoadingProgressBar(itemView.getContext());
            progressView.setVisibility(View.GONE);
            itemView.addView(progressView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        }
    }

    public final Context context;
    public final String[] fontNames = FontConfig.fontNames;
    public final int downloadType = 0;
    public int selectedPosition;
    public OnFontSelectListener listener;

    public FontListAdapter(Context context, OnFontSelectListener listener) {
        this.context = context;
        this.listener = listener;
        // Rebuilds the shared static url list each time an adapter is made.
        FontConfig.urls = FontConfig.buildUrls();
    }

    /** The font's typeface, or null while it is not downloaded. */
    public Typeface typeface(int position) {
        if (position == 0) {
            // Item 0 never needs a download, so its tile never shows the mark.
            return Typeface.createFromAsset(context.getAssets(), FontConfig.ASSET_FONT);
        }
        // A new Typeface is read from the file on every call, and binding calls this for each tile
        // shown.
        return FontConfig.isDownloaded(context, position) ? Typeface.createFromFile(FontConfig.getPath(context, position)) : null;
    }

    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout item = new FrameLayout(context);
        int size = DensityUtil.dpToPx(48f);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(4, 4, 4, 4);
        item.setLayoutParams(params);
        return new FontViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull FontViewHolder holder, int position) {
        Typeface typeface = typeface(position);
        // A null typeface puts the TextView back on its default font.
        holder.nameView.setTypeface(typeface);
        // The mark depends only on whether a typeface was found, so a tile drops it once the file
        // exists and the item is bound again.
        holder.downloadView.setVisibility(typeface == null ? View.VISIBLE : View.GONE);
        holder.itemView.setBackgroundColor(position == selectedPosition ? Color.rgb(255, 152, 0) : Color.LTGRAY);
        holder.itemView.setOnClickListener(new FontClickListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        return fontNames.length;
    }
}
