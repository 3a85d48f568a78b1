package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's playback error: what Android's MediaPlayer reported. */
public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
