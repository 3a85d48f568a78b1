package app.camera.recording;

/**
 * Stand-in for the muxer that writes the camera's recording into a video file (not rebuilt): it
 * holds the path, the rotation hint and its two encoders, and writes nothing.
 */
public class MediaMuxerWrapper {

    /** The muxer's settings; nothing is written. */
    public static class Muxer {
        public int orientationHint;

        public void setOrientationHint(int degrees) {
            orientationHint = degrees;
        }
    }

    public final String path;
    public final Muxer muxer = new Muxer();
    public int orientationHint;
    public MediaEncoder videoEncoder;
    public MediaEncoder audioEncoder;

    public MediaMuxerWrapper(String path) {
        this.path = path;
    }
}
