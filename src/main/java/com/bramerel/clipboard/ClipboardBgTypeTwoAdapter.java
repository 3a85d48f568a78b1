package com.bramerel.clipboard;

import android.content.Context;

import app.clipboard.ClipboardSelectionCallback;

/** The downloaded dream pack's pictures, after the four fixed items. */
public class ClipboardBgTypeTwoAdapter extends ClipboardBaseBackgroundAdapter {
    public ClipboardBgTypeTwoAdapter(Context context, ClipboardSelectionCallback listener) {
        super(context, listener);
    }

    @Override
    public int getPack() {
        return 0;
    }
}
