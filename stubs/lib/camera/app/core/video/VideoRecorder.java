package lib.camera.app.core.video;

import app.camera.capture.PhotoNames;

/**
 * Stand-in for the camera's video recorder (the encoder that records the GL preview and the
 * microphone into a video). It is not rebuilt: it keeps its settings and records nothing.
 */
public class VideoRecorder {

    /** Gets the saved video's path, or null when nothing was saved. */
    public interface ResultCallback extends PhotoNames.ResultCallback {
    }

    /** The recording's encoder thread; the stand-in's does nothing. */
    public static class Recorder {
        public boolean started;

        public void start() {
            started = true;
        }
    }

    public static String outputPath;
    public static boolean frontFacing;
    /** The rotation hint of the video, in degrees. */
    public static int orientation;
    public static volatile boolean recording;
    public static Recorder recorder;

    public static void setFrontFacing(boolean front) {
        frontFacing = front;
    }

    public static void setOrientation(int degrees) {
        orientation = degrees;
    }

    /** Makes a new recorder for outputPath. */
    public static void prepare() {
        recorder = new Recorder();
    }
}
