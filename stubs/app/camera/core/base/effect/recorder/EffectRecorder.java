package app.camera.core.base.effect.recorder;

import java.io.Closeable;

/**
 * Stand-in for the recorder of the effect preview into a video. It records nothing: it holds the
 * state that the camera screen clears when it stops one.
 */
public class EffectRecorder {

    public final Object lock = new Object();
    public boolean running;
    public boolean active;
    public boolean started;
    /** Where frames go while recording, or null. */
    public Closeable output;
    public Runnable callback;
}
