/*
 * Lists the free-path layouts as numbered text items, reusing PuzzleAdapter's holder. The item at
 * selectedPosition is colored yellow and the rest white. Each bind attaches a
 * FreePathClickListener that carries this adapter, the position and that position's layout model.
 */
package com.telvivo.photolib.collage;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvivo.photolib.FreePath.model.CollageLayoutModel;

import java.util.List;

import app.collage.listener.FreePathClickListener;

/** The list of free-path layouts for the chosen photos; the selected one is marked. */
public class FreePathAdapter extends RecyclerView.Adapter<PuzzleAdapter.Holder> {
    public interface OnFreePathItemClickListener {
    }

    public final Context context;
    public final List<CollageLayoutModel> models;
    /**
     * -1 means no item is marked, so every item is white until a position is set.
     */
    public int selectedPosition = -1;
    public OnFreePathItemClickListener listener;

    public FreePathAdapter(Context context, List<CollageLayoutModel> models, OnFreePathItemClickListener listener) {
        this.context = context;
        this.models = models;
        this.listener = listener;
    }

    @Override
    public PuzzleAdapter.Holder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return PuzzleAdapter.Holder.create(context);
    }

    @Override
    public void onBindViewHolder(PuzzleAdapter.Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        // Labels are 1-based: position 0 shows /1.
        view.setText("/" + (position + 1));
        view.setTextColor(position == selectedPosition ? Color.YELLOW : Color.WHITE);
        // A new listener is attached on each bind, so a recycled view always reports the position
        // and model it currently shows.
        view.setOnClickListener(new FreePathClickListener(this, position, models.get(position)));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }
}
