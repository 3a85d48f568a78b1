/*
 * Builds one fixed-size square view per entry of colors, paints it that colour on bind, and
 * attaches a ColorClickListener made from this adapter and the position. The array is held as
 * passed, so getItemCount follows its length.
 */
package com.telvivo.photolib.collage.adapt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.collage.listener.sticker.ColorClickListener;
import app.ui.common.util.DensityUtil;

/** A row of colour cells; a click hands the cell's position to the listener. */
public class ColorListAdapter extends RecyclerView.Adapter<ColorListAdapter.Holder> {
    public interface OnColorClickListener {
        void onColorClick(int position);
    }

    public final Context context;
    public final int[] colors;
    public OnColorClickListener listener;
    /**
     * Starts at -1, which is not a valid position. BorderFragment sets it when a border colour is
     * clicked.
     */
    public int selectedPosition = -1;

    public ColorListAdapter(Context context, int[] colors, OnColorClickListener listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell = new View(context);
        int size = DensityUtil.dpToPx(40);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // Margins are a quarter of the cell side on every side, so neighbouring cells sit half a
        // side apart. Both sizes come from DensityUtil.dpToPx(40).
        params.setMargins(size / 4, size / 4, size / 4, size / 4);
        cell.setLayoutParams(params);
        return new Holder(cell);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.itemView.setBackgroundColor(colors[position]);
        holder.itemView.setOnClickListener(new ColorClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }
}
