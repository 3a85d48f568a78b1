/*
 * Keeps one shared record of the app's audio focus and hands each change to registered listeners.
 * Players request focus on the stored AudioManager with focusListener; the system then calls back,
 * the callback stores the value in focusState, and notifyListeners passes it to a copy of the
 * listener set. Code that changes listeners locks on the manager.
 */
package app.audio.focus;

import android.content.Context;
import android.media.AudioManager;

import com.camera.function.main.ui.CoolCameraApplication;

import java.util.HashSet;
import java.util.Set;

public class AudioFocusManager {

    public static final AudioFocusManager shared = new AudioFocusManager();

    public static interface Listener {
        void onFocusChanged(int focus);
    }

    public Set<Listener> listeners = new HashSet<>();
    /**
     * Starts as a transient loss, so the first start() requests focus.
     */
    public int focusState = AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener focusListener = new FocusChangeListener(this);

    public AudioFocusManager() {
        final AudioManager am;
        try {
            if (AppContextHolder.instance == null) {
                AppContextHolder.instance = new AppContextHolder();
                AppContextHolder.instance.context = CoolCameraApplication.instance;
            }
            am = (AudioManager) AppContextHolder.instance.context.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception ex) {
            // Any exception while resolving through the holder falls back to asking the
            // application directly.
            audioManager = (AudioManager) CoolCameraApplication.instance.getSystemService(Context.AUDIO_SERVICE);
            return;
        }

        audioManager = am;
    }

    public final void notifyListeners() {
        Set<Listener> clone;
        synchronized (this) {
            // Copied under the lock so listeners can register or unregister during dispatch.
            clone = new HashSet<>(listeners);
        }

        for (Listener listener : clone) {
            listener.onFocusChanged(focusState);
        }
    }

    public class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        public AudioFocusManager manager;

        public FocusChangeListener(AudioFocusManager manager) {
            this.manager = manager;
        }

        @Override
        public void onAudioFocusChange(int focus) {
            // A permanent loss drops the registration before listeners hear of it.
            if (focus == AudioManager.AUDIOFOCUS_LOSS) {
                AudioFocusManager.this.audioManager.abandonAudioFocus(this);
            }

            manager.focusState = focus;
            manager.notifyListeners();
        }
    }
}
