/*
 * Fixes the shared background row to picture pack 4 of BgDownloadConfig, after a white item 0.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.background;

import android.content.Context;

import com.brinelin.imageeditlibrary.editimage.callback.BackgroundSelectListener;

/** The background tool's fruit row. */
public class BgTypeSixAdapter extends BgTypeAdapter {
    public BgTypeSixAdapter(Context context, BackgroundSelectListener listener) {
        super(context, listener, 4);
    }
}
