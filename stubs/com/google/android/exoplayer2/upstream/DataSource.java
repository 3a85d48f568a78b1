package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer's DataSource: MediaPlayer reads the media itself, so it holds no reader. */
public interface DataSource {
    interface Factory {
    }
}
