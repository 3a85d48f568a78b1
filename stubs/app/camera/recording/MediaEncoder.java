package app.camera.recording;

/**
 * Stand-in for an encoder of the camera's muxer recording (not rebuilt): it joins its muxer and
 * records nothing.
 */
public abstract class MediaEncoder {

    /** Told when an encoder is ready or has stopped. */
    public interface Listener {
    }

    public final MediaMuxerWrapper muxer;
    public final Listener listener;
    public boolean prepared;
    public boolean recording;

    public MediaEncoder(MediaMuxerWrapper muxer, Listener listener) {
        this.muxer = muxer;
        this.listener = listener;
    }

    public void prepare() {
        prepared = true;
    }

    public void startRecording() {
        recording = prepared;
    }
}
