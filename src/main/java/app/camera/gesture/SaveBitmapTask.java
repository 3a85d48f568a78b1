/*
 * Carries a photo's raw data, bitmap and target file to a later run, where they go unchanged to
 * savePhoto on the listener's current glRender; the task does no checks or conversion itself.
 */
package app.camera.gesture;

import android.graphics.Bitmap;

import com.camera.function.main.glessential.RenderEventListenerImpl;

import java.io.File;

public class SaveBitmapTask implements Runnable {
    private final RenderEventListenerImpl listener;
    private final byte[] data;
    private final Bitmap bitmap;
    private final File file;

    public SaveBitmapTask(RenderEventListenerImpl listener, byte[] data, Bitmap bitmap, File file) {
        this.listener = listener;
        this.data = data;
        this.bitmap = bitmap;
        this.file = file;
    }

    @Override
    public void run() {

        listener.glRender.savePhoto(data, bitmap, file);
    }
}
