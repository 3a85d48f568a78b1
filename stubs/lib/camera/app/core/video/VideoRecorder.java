package lib.camera.app.core.video;

import app.camera.capture.PhotoNames;

/** Stand-in for the camera's video recorder; only its result callback is named by the camera screen. */
public class VideoRecorder {

    /** Gets the saved video's path, or null when nothing was saved. */
    public interface ResultCallback extends PhotoNames.ResultCallback {
    }
}
