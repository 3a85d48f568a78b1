/*
 * Fixes the shared background row to picture pack 5 of BgDownloadConfig, listed after a white item
 * 0.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.background;

import android.content.Context;

import com.brinelin.imageeditlibrary.editimage.callback.BackgroundSelectListener;

/** The background tool's geometry row. */
public class BgTypeSevenAdapter extends BgTypeAdapter {
    public BgTypeSevenAdapter(Context context, BackgroundSelectListener listener) {
        super(context, listener, 5);
    }
}
