/*
 * Fixes the shared background row to pack -1, so it lists the eight built-in hex colours, not
 * pictures.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.background;

import android.content.Context;

import com.brinelin.imageeditlibrary.editimage.callback.BackgroundSelectListener;

/** The background tool's colours row. */
public class BgTypeTwoAdapter extends BgTypeAdapter {
    public BgTypeTwoAdapter(Context context, BackgroundSelectListener listener) {
        super(context, listener, -1);
    }
}
