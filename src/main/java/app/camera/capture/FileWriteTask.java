/*
 * Writes a byte array to a file path and reports the outcome through an optional callback: null on
 * success, or the caught exception on failure.
 */
package app.camera.capture;

import java.io.FileOutputStream;

import app.camera.SaveCallback;

public class FileWriteTask implements Runnable {
    public final byte[] data;
    public final String path;
    public final SaveCallback callback;

    public FileWriteTask(String path, byte[] data, SaveCallback callback) {
        this.path = path;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Any exception from opening, writing, flushing or closing goes to the callback instead of
        // being thrown, so run never propagates an error to whatever executes it.
        try {
            FileOutputStream fos = new FileOutputStream(path);
            fos.write(data);
            fos.flush();
            fos.close();
            if (callback != null) callback.onComplete(null);
        } catch (Exception e) {
            if (callback != null) {
                callback.onComplete(e);
            }
        }
    }
}
