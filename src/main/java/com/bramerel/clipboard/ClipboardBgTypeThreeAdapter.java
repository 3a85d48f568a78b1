package com.bramerel.clipboard;

import android.content.Context;

import app.clipboard.ClipboardSelectionCallback;

/** The downloaded light pack's pictures, after the four fixed items. */
public class ClipboardBgTypeThreeAdapter extends ClipboardBaseBackgroundAdapter {
    public ClipboardBgTypeThreeAdapter(Context context, ClipboardSelectionCallback listener) {
        super(context, listener);
    }

    @Override
    public int getPack() {
        return 1;
    }
}
