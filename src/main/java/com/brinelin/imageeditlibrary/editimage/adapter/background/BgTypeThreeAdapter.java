/*
 * Fixes the shared background row to picture pack 1 of BgDownloadConfig, after a white item 0.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.background;

import android.content.Context;

import com.brinelin.imageeditlibrary.editimage.callback.BackgroundSelectListener;

/** The background tool's light row. */
public class BgTypeThreeAdapter extends BgTypeAdapter {
    public BgTypeThreeAdapter(Context context, BackgroundSelectListener listener) {
        super(context, listener, 1);
    }
}
