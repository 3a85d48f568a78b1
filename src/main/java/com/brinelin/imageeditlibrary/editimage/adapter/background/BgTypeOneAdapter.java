/*
 * Fixes the shared background row to picture pack 0 of BgDownloadConfig, after a white item 0.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.background;

import android.content.Context;

import com.brinelin.imageeditlibrary.editimage.callback.BackgroundSelectListener;

/** The background tool's dream row. */
public class BgTypeOneAdapter extends BgTypeAdapter {
    public BgTypeOneAdapter(Context context, BackgroundSelectListener listener) {
        super(context, listener, 0);
    }
}
