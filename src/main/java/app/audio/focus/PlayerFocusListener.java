/*
 * Bridges focus changes to one player: a gain restarts it, and either loss reports its current
 * playing state through onPlaybackChanged.
 */
package app.audio.focus;

import android.media.AudioManager;

public class PlayerFocusListener implements AudioFocusManager.Listener {

    public ManagedMediaPlayer player;

    public PlayerFocusListener(ManagedMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onFocusChanged(int focus) {
        // Any other value, such as a duck-allowed loss, is ignored, and the player is never paused
        // here.
        switch (focus) {
            case AudioManager.AUDIOFOCUS_GAIN:
                this.player.start();
                return;
            case AudioManager.AUDIOFOCUS_LOSS:
                player.onPlaybackChanged(player.isPlaying());
                return;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                player.onPlaybackChanged(player.isPlaying());
                return;
        }
    }
}
