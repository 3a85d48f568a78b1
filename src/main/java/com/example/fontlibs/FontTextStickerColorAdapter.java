/*
 * Fills the shared swatch row with text colours; a tap on a swatch goes to a
 * TextColorClickListener built with this adapter and that swatch's position.
 */
package com.example.fontlibs;

import android.content.Context;
import android.view.View;

import font.editor.listeners.TextColorClickListener;

/** The text panel's text colours. */
public class FontTextStickerColorAdapter extends FontTextColorListAdapter {
    public FontTextStickerColorAdapter(Context context, String[] colors, OnColorClickListener listener) {
        super(context, colors, listener);
    }

    @Override
    public View.OnClickListener clickListener(int position) {
        return new TextColorClickListener(this, position);
    }
}
