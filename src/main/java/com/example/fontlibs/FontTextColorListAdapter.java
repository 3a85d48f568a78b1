package com.example.fontlibs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.util.DensityUtil;

/**
 * A row of colour swatches (RRGGBB) of the text styling panel. The selected swatch has a frame; a
 * tap goes to the handler that the subclass gives each swatch.
 */
public abstract class FontTextColorListAdapter extends RecyclerView.Adapter<FontTextColorListAdapter.Holder> {
    /** The panel that the swatches' handlers apply the colour through. */
    public interface OnColorClickListener {
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public final Context context;
    public final String[] colors;
    public int selectedPosition = -1;
    public OnColorClickListener onColorClickListener;

    public FontTextColorListAdapter(Context context, String[] colors, OnColorClickListener listener) {
        this.context = context;
        this.colors = colors;
        onColorClickListener = listener;
    }

    public abstract View.OnClickListener clickListener(int position);

    /** A square item view for the text panel's lists. */
    public static View itemView(View view) {
        int size = DensityUtil.dpToPx(36f);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(4, 4, 4, 4);
        view.setLayoutParams(params);
        return view;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(itemView(new View(context)));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setColor(Color.parseColor("#" + colors[position]));
        swatch.setStroke(position == selectedPosition ? 6 : 1, position == selectedPosition ? Color.rgb(255, 152, 0) : Color.GRAY);
        holder.itemView.setBackground(swatch);
        holder.itemView.setOnClickListener(clickListener(position));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
