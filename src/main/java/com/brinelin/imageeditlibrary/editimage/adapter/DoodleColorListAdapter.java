/*
 * Builds one horizontal row per entry of colors: a square swatch, then one round dot per entry of
 * sizes, all filled with that colour. Only the count of sizes shapes the row, and the dots grow by
 * 6dp per index. Taps go to DoodleColorClickListener or DoodleSizeClickListener with this adapter,
 * the item position and, for a dot, the size index.
 */
package com.brinelin.imageeditlibrary.editimage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.util.DensityUtil;
import editimage.sticker.DoodleColorClickListener;
import editimage.sticker.DoodleSizeClickListener;

/**
 * The doodle screen's brushes: one item a colour, its swatch followed by its size list (a dot per
 * size). The swatch picks the colour; a dot picks the colour with that size. The chosen item has a
 * frame.
 */
public class DoodleColorListAdapter extends RecyclerView.Adapter<DoodleColorListAdapter.Holder> {
    public interface OnDoodleSelectListener {
        void onColorSelected(int colorPosition);

        void onSizeSelected(int colorPosition, int sizePosition);
    }

    /**
     * Holds no view fields; binding finds the swatch and the dots by child index.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public final Context context;
    public final int[] colors;
    public final float[] sizes;
    public int selectedPosition;
    public OnDoodleSelectListener listener;

    public DoodleColorListAdapter(Context context, int[] colors, float[] sizes, OnDoodleSelectListener listener) {
        this.context = context;
        this.colors = colors;
        this.sizes = sizes;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(context);
        item.setGravity(Gravity.CENTER_VERTICAL);
        // The 6px padding lets the row's background show around the children, which is what draws
        // the chosen item's frame.
        item.setPadding(6, 6, 6, 6);
        // Runs sizes.length + 1 times, since child 0 is the swatch. Child i gets 10 + 6i dp, so
        // with three sizes the dots are 16, 22 and 28dp beside a 32dp swatch.
        for (int i = 0; i <= sizes.length; i++) {
            int size = DensityUtil.dpToPx(i == 0 ? 32f : 10f + 6f * i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(4, 0, 4, 0);
            item.addView(new View(context), params);
        }
        return new Holder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LinearLayout item = (LinearLayout) holder.itemView;
        item.setBackgroundColor(position == selectedPosition ? Color.rgb(255, 152, 0) : Color.TRANSPARENT);
        for (int i = 0; i < item.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(i == 0 ? GradientDrawable.RECTANGLE : GradientDrawable.OVAL);
            shape.setColor(colors[position]);
            shape.setStroke(1, Color.GRAY);
            item.getChildAt(i).setBackground(shape);
            // A dot's size index is its child index minus one, so child 1 maps to sizes[0].
            item.getChildAt(i).setOnClickListener(i == 0 ? new DoodleColorClickListener(this, position)
                    : new DoodleSizeClickListener(this, position, i - 1));
        }
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
