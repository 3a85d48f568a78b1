/*
 * MediaPlayer base class that gates start() on the shared audio focus and registers a focus
 * listener for the player's lifetime. The listener restarts the player on gain and reports loss
 * through onPlaybackChanged.
 */
package app.audio.focus;

import android.media.AudioManager;
import android.media.MediaPlayer;

public abstract class ManagedMediaPlayer extends MediaPlayer {

    public AudioFocusManager manager;
    public AudioFocusManager.Listener listener;

    public ManagedMediaPlayer() {
        super();
        this.listener = new PlayerFocusListener(this);
        this.manager = AudioFocusManager.shared;
        // Registers under the manager's lock, the same lock notifyListeners takes to copy the set.
        synchronized (this.manager) {
            this.manager.listeners.add(this.listener);
        }
    }

    @Override
    public void release() {
        // Unregistered before the native release so later focus changes no longer reach this
        // player.
        synchronized (this.manager) {
            this.manager.listeners.remove(this.listener);
        }
        super.release();
    }

    @Override
    public void start() {
        // Without focus, playback starts through the callback. requestAudioFocus returns
        // AUDIOFOCUS_REQUEST_GRANTED, equal to AUDIOFOCUS_GAIN (1), and only this player then
        // starts. A failed request stores 0, which no listener case handles.
        if (this.manager.focusState == AudioManager.AUDIOFOCUS_GAIN) {
            super.start();
        } else {
            synchronized (this.manager) {
                // Rechecked under the lock so concurrent starts issue only one focus request.
                if (this.manager.focusState != AudioManager.AUDIOFOCUS_GAIN) {
                    this.manager.focusState = this.manager.audioManager.requestAudioFocus(this.manager.focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                }
                if (this.manager.focusState == AudioManager.AUDIOFOCUS_GAIN) {
                    super.start();
                }
            }
        }
    }

    public abstract void onPlaybackChanged(boolean playing);
}
