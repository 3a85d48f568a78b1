/*
 * Fills a list of 24 text cells: cell 0 shows a dash and every other cell shows its position
 * number. The cell at selectedPosition gets an orange background and the others light grey. Each
 * click goes to an ArtItemClickListener built with this adapter and the cell's position. The
 * adapter borrows FontTextColorListAdapter's Holder and itemView wrapper, as the bubble list does.
 */
package com.example.fontlibs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import font.editor.listeners.ArtItemClickListener;

/** The text panel's art presets: 0 clears the art, 1 to 23 are ArtItemClickListener's presets. */
public class FontTextArtItemAdapter extends RecyclerView.Adapter<FontTextColorListAdapter.Holder> {
    /** The text editor's art listener (FontTextStickerEditLayout$ArtItemListener). */
    public interface OnArtItemClickListener {
    }

    public final Context context;
    /**
     * Index of the highlighted cell, which starts at 0 (the no-art cell); onBindViewHolder reads
     * it to pick each background.
     */
    public int selectedPosition;
    public OnArtItemClickListener onItemClickListener;

    public FontTextArtItemAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public FontTextColorListAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return new FontTextColorListAdapter.Holder(FontTextColorListAdapter.itemView(view));
    }

    @Override
    public void onBindViewHolder(@NonNull FontTextColorListAdapter.Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(position == 0 ? "-" : String.valueOf(position));
        view.setBackgroundColor(position == selectedPosition ? Color.rgb(255, 152, 0) : Color.LTGRAY);
        view.setOnClickListener(new ArtItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A fixed count: cell 0 plus the 23 presets.
        return 24;
    }
}
