/*
 * Fills the shared swatch row with stroke colours; a tap on a swatch goes to a
 * StrokeColorClickListener built with this adapter and that swatch's position.
 */
package com.example.fontlibs;

import android.content.Context;
import android.view.View;

import font.editor.listeners.StrokeColorClickListener;

/** The text panel's stroke colours. */
public class FontTextStrokeColorAdapter extends FontTextColorListAdapter {
    public FontTextStrokeColorAdapter(Context context, String[] colors, OnColorClickListener listener) {
        super(context, colors, listener);
    }

    @Override
    public View.OnClickListener clickListener(int position) {
        return new StrokeColorClickListener(this, position);
    }
}
