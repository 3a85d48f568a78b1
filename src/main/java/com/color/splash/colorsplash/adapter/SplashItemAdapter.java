package com.color.splash.colorsplash.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.splash.R;
import app.splash.listener.SplashItemClickListener;
import app.splash.listener.SplashToggleClickListener;
import app.splash.resource.EffectResources;

/**
 * The colour splash's list: first the toggle between painting colour and painting grey, then the
 * items (EffectResources.splashIds, the chosen one in its pressed picture).
 */
public class SplashItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int selectedPosition = -1;
    public boolean toggled;
    /** The screen's callbacks; the click listeners cast them to the screen's own types. */
    public Object itemSelectListener;
    public Object toggleListener;
    public int[] icons = EffectResources.splashIds;
    public int[] pressedIcons = EffectResources.splashPressIds;

    /** The toggle's label for its state. */
    public int toggleLabel() {
        return toggled ? R.string.splash_gray : R.string.splash_original;
    }

    /** The click listener of the item at position, or of the toggle for -1. */
    public View.OnClickListener clickListener(int position) {
        return position < 0 ? new SplashToggleClickListener(this) : new SplashItemClickListener(this, position);
    }

    @Override
    public int getItemCount() {
        return icons.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = Math.round(64 * parent.getResources().getDisplayMetrics().density);
        View view;
        if (viewType == 0) {
            TextView label = new TextView(parent.getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextColor(parent.getResources().getColor(R.color.white_text_color));
            view = label;
        } else {
            view = new ImageView(parent.getContext());
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            ((TextView) holder.itemView).setText(toggleLabel());
        } else {
            int item = position - 1;
            ((ImageView) holder.itemView).setImageResource(item == selectedPosition ? pressedIcons[item] : icons[item]);
        }
        holder.itemView.setOnClickListener(clickListener(position - 1));
    }
}
