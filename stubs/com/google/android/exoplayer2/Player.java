package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer's Player (ExoPlayer is not served at the API the code calls): its playback
 * states and the listener that SimpleExoPlayer reports to.
 */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        /** Called when playWhenReady or the playback state changes. */
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }
    }
}
