package com.google.android.exoplayer2;

import android.content.Context;

/** Stand-in for ExoPlayer's factory: makes a SimpleExoPlayer that plays through MediaPlayer. */
public class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer(context);
    }
}
