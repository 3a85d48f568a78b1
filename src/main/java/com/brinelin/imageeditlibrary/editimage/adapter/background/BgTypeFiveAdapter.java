/*
 * Fixes the shared background row to picture pack 3 of BgDownloadConfig, after a white item 0.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.background;

import android.content.Context;

import com.brinelin.imageeditlibrary.editimage.callback.BackgroundSelectListener;

/** The background tool's flower row. */
public class BgTypeFiveAdapter extends BgTypeAdapter {
    public BgTypeFiveAdapter(Context context, BackgroundSelectListener listener) {
        super(context, listener, 3);
    }
}
