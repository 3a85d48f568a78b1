/*
 * Shows each style as an "Aa" tile in the shared square item view, coloured from textColors and
 * strokeColors at the same index. The count comes from textColors, so strokeColors needs at least
 * as many entries. The selected tile gets an orange background and the rest light grey, and each
 * tap goes to a StyleClickListener built with this adapter and the position.
 */
package com.example.fontlibs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import font.editor.listeners.StyleClickListener;

/** The text panel's styles: a text colour with a stroke colour (RRGGBB) each; style 0 is plain. */
public class FontTextStyleAdapter extends RecyclerView.Adapter<FontTextColorListAdapter.Holder> {
    /** The panel that StyleClickListener applies a style through. */
    public interface OnStyleClickListener {
    }

    public final Context context;
    public final String[] textColors;
    public final String[] strokeColors;
    /**
     * Starts at 0, so the plain style shows as selected.
     */
    public int selectedPosition;
    public OnStyleClickListener onStyleClickListener;

    public FontTextStyleAdapter(Context context, String[] textColors, String[] strokeColors, OnStyleClickListener listener) {
        this.context = context;
        this.textColors = textColors;
        this.strokeColors = strokeColors;
        onStyleClickListener = listener;
    }

    @NonNull
    @Override
    public FontTextColorListAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setText("Aa");
        view.setGravity(Gravity.CENTER);
        return new FontTextColorListAdapter.Holder(FontTextColorListAdapter.itemView(view));
    }

    @Override
    public void onBindViewHolder(@NonNull FontTextColorListAdapter.Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setTextColor(Color.parseColor("#" + textColors[position]));
        // The stroke colour shows as a 4 px centred shadow; style 0 gets radius 0, so it has no
        // shadow.
        view.setShadowLayer(position == 0 ? 0 : 4, 0, 0, Color.parseColor("#" + strokeColors[position]));
        view.setBackgroundColor(position == selectedPosition ? Color.rgb(255, 152, 0) : Color.LTGRAY);
        view.setOnClickListener(new StyleClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return textColors.length;
    }
}
