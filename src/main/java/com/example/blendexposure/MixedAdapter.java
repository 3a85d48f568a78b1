/*
 * Shows the six blend mode names as image-and-label cells built in code, and every preview slot
 * starts with the same base bitmap. Each bound cell gets a SelectItemClickListener holding this
 * adapter and its position. The listener field, set in the constructor, maps a position onto the
 * activity's mode numbers, and selectedIndex decides which name is drawn highlighted.
 */
package com.example.blendexposure;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.blend.SelectItemClickListener;

/**
 * The mix modes of the blend screen, each with a preview of the blend. Choosing item i sets mode
 * i + 1 on the screen (lighten, darken, add, multiply, overlay, screen).
 */
public class MixedAdapter extends RecyclerView.Adapter<MixedAdapter.ItemHolder> {
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public final String[] items = {"Lighten", "Darken", "Add", "Multiply", "Overlay", "Screen"};
    public final Bitmap[] previews = new Bitmap[items.length];
    public final Context context;
    public final ExposureChangeActivity activity;
    /**
     * -1 matches no position, so no name is highlighted at first.
     */
    public int selectedIndex = -1;
    public OnItemSelectedListener listener;

    public MixedAdapter(Context context, Bitmap baseBitmap, ExposureChangeActivity activity) {
        this.context = context;
        this.activity = activity;
        // Modes are counted from 1. For example, Lighten at position 0 sets mode 1 and Screen at
        // position 5 sets mode 6.
        this.listener = position -> activity.setMode(position + 1);
        for (int i = 0; i < previews.length; i++) {
            // All six slots hold the same bitmap reference until something replaces one.
            previews[i] = baseBitmap;
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.image.setImageBitmap(previews[position]);
        holder.name.setText(items[position]);
        // The selected name is drawn in the accent colour and the others in white.
        holder.name.setTextColor(position == selectedIndex ? 0xFFF7B935 : Color.WHITE);
        holder.itemView.setOnClickListener(new SelectItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public ItemHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            image = new ImageView(context);
            name = new TextView(context);
            // The preview is a fixed 160 by 160 pixel square above the label.
            root.addView(image, new LinearLayout.LayoutParams(160, 160));
            root.addView(name);
        }
    }
}
