package app.camera;

/**
 * Told when a photo file has been written: null on success, else what went wrong
 * (FileWriteTask calls it; the camera's collage saves through it).
 */
public interface SaveCallback {
    void onComplete(Exception exception);
}
