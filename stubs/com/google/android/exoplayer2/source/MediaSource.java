package com.google.android.exoplayer2.source;

import android.net.Uri;

/** Stand-in for ExoPlayer's MediaSource: the media that SimpleExoPlayer hands to MediaPlayer. */
public interface MediaSource {
    Uri getUri();
}
