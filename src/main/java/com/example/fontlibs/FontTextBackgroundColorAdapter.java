/*
 * Reuses the colour swatch list and changes only what a click does: each position gets a
 * BackgroundColorClickListener bound to this adapter.
 */
package com.example.fontlibs;

import android.content.Context;
import android.view.View;

import font.editor.listeners.BackgroundColorClickListener;

/** The text panel's background colours. */
public class FontTextBackgroundColorAdapter extends FontTextColorListAdapter {
    public FontTextBackgroundColorAdapter(Context context, String[] colors, OnColorClickListener listener) {
        super(context, colors, listener);
    }

    @Override
    public View.OnClickListener clickListener(int position) {
        return new BackgroundColorClickListener(this, position);
    }
}
