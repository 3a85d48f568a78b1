package com.bramerel.clipboard;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import app.clipboard.ClipboardSelectionCallback;

/**
 * Plain colours, after three fixed items (photo, colour dropper, transparent). A click hands the
 * position and the colour's hex digits to the listener's onSelected.
 */
public class ClipboardBgTypeOneAdapter extends ClipboardBaseBackgroundAdapter {
    public static final String[] COLORS = {"", "", "", "FFFFFF", "000000", "9E9E9E", "F44336", "E91E63", "9C27B0",
            "3F51B5", "2196F3", "00BCD4", "4CAF50", "CDDC39", "FFEB3B", "FF9800", "795548"};

    public ClipboardBgTypeOneAdapter(Context context, ClipboardSelectionCallback listener) {
        super(context, listener);
    }

    @Override
    public String[] getItemNames(Context context) {
        return COLORS;
    }

    @Override
    public void onItemClick(int position) {
        listener.onSelected(position, items[position]);
    }

    @Override
    public void bindItem(ImageView view, int position) {
        if (position < 3) {
            view.setImageResource(SPECIAL_ICONS[position]);
        } else {
            view.setImageDrawable(null);
            view.setBackgroundColor(Color.parseColor("#" + items[position]));
        }
    }
}
