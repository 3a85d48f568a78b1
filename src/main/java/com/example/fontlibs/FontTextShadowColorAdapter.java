/*
 * Fills the shared swatch row with shadow colours; a tap on a swatch goes to a
 * ShadowColorClickListener built with this adapter and that swatch's position.
 */
package com.example.fontlibs;

import android.content.Context;
import android.view.View;

import font.editor.listeners.ShadowColorClickListener;

/** The text panel's shadow colours. */
public class FontTextShadowColorAdapter extends FontTextColorListAdapter {
    public FontTextShadowColorAdapter(Context context, String[] colors, OnColorClickListener listener) {
        super(context, colors, listener);
    }

    @Override
    public View.OnClickListener clickListener(int position) {
        return new ShadowColorClickListener(this, position);
    }
}
