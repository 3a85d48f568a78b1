/*
 * Runs on the output handler's thread and holds outputBusy set for the whole write, so frames are
 * handed on one at a time. Each run replaces the file's contents with the latest frame.
 */
package app.camera.output;

import com.camera.function.main.ui.CoolCameraApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes one preview frame's raw bytes to preview_frame.yuv in the app's cache folder. */
public class DebugRunnable implements Runnable {
    private final byte[] data;

    public DebugRunnable(byte[] data) {
        this.data = data;
    }

    @Override
    public void run() {
        ImageOutputUtils.outputBusy = true;
        File file = new File(CoolCameraApplication.instance.getCacheDir(), "preview_frame.yuv");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException ignored) {
        } finally {
            // Cleared in finally, so a failed open or write still lets the next frame through.
            ImageOutputUtils.outputBusy = false;
        }
    }
}
