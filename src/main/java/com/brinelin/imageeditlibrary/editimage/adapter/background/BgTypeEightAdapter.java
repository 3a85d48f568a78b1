/*
 * Fixes the shared background row to picture pack 6 of BgDownloadConfig, listed after a white item
 * 0.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.background;

import android.content.Context;

import com.brinelin.imageeditlibrary.editimage.callback.BackgroundSelectListener;

/** The background tool's morandi row. */
public class BgTypeEightAdapter extends BgTypeAdapter {
    public BgTypeEightAdapter(Context context, BackgroundSelectListener listener) {
        super(context, listener, 6);
    }
}
