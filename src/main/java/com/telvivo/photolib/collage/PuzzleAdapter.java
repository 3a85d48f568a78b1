/*
 * Shows one numbered text cell per layout item and highlights the cell at selectedPosition in
 * yellow, with the rest in white. Each bind gives its cell a PuzzleClickListener built from this
 * adapter, the cell's position and its item, so clicks are handled there and not here.
 * RatioAdapter reuses the Holder type.
 */
package com.telvivo.photolib.collage;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.collage.layout.PuzzleLayoutItem;
import app.collage.listener.PuzzleClickListener;

/** The list of layouts for the chosen photos; the selected one is marked. */
public class PuzzleAdapter extends RecyclerView.Adapter<PuzzleAdapter.Holder> {
    public interface OnPuzzleItemClickListener {
    }

    public final Context context;
    public final List<PuzzleLayoutItem> items;
    /**
     * Defaults to 0, so the first layout is highlighted before any click. It is read only in
     * onBindViewHolder, so a change shows only after the rows are bound again.
     */
    public int selectedPosition;
    public OnPuzzleItemClickListener listener;

    public PuzzleAdapter(Context context, List<PuzzleLayoutItem> items, OnPuzzleItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return Holder.create(context);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        // Labels count from 1: position 0 shows "1".
        view.setText(String.valueOf(position + 1));
        view.setTextColor(position == selectedPosition ? Color.YELLOW : Color.WHITE);
        view.setOnClickListener(new PuzzleClickListener(this, position, items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** An entry of the collage's lists: one word in a padded text view. */
    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(TextView view) {
            super(view);
        }

        public static Holder create(Context context) {
            TextView view = new TextView(context);
            view.setPadding(24, 24, 24, 24);
            return new Holder(view);
        }
    }
}
