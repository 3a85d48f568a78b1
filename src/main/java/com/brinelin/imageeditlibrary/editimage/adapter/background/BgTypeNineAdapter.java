/*
 * Fixes the shared background row to picture pack 7 of BgDownloadConfig, listed after a white item
 * 0.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.background;

import android.content.Context;

import com.brinelin.imageeditlibrary.editimage.callback.BackgroundSelectListener;

/** The background tool's ornamentation row. */
public class BgTypeNineAdapter extends BgTypeAdapter {
    public BgTypeNineAdapter(Context context, BackgroundSelectListener listener) {
        super(context, listener, 7);
    }
}
