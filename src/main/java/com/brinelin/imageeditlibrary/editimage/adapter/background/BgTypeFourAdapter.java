/*
 * Fixes the shared background row to picture pack 2 of BgDownloadConfig, after a white item 0.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.background;

import android.content.Context;

import com.brinelin.imageeditlibrary.editimage.callback.BackgroundSelectListener;

/** The background tool's graphic row. */
public class BgTypeFourAdapter extends BgTypeAdapter {
    public BgTypeFourAdapter(Context context, BackgroundSelectListener listener) {
        super(context, listener, 2);
    }
}
