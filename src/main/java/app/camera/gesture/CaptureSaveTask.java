/*
 * Runs one still capture end to end: it makes the renderer's capture surface current, reads its
 * pixels into a bitmap, releases the surface, then rotates, flips and decorates the image
 * according to shared preferences and writes it to render.photoFile. The renderer is shared state.
 * The task reads its surface size, camera facing and activity, and it writes photoFile and, on
 * Android 10 and later, lastPhotoPath. onPhotoSaved runs after the file is written and before the
 * gallery copy is requested.
 */
package app.camera.gesture;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.camera.function.main.glessential.GLRender;
import com.camera.function.main.glessential.RenderEventListenerImpl;
import com.camera.function.main.ui.CoolCameraApplication;

import app.camera.capture.PhotoNames;
import app.camera.listeners.BitmapUtils;
import app.promo.ui.ImageUtils;

import app.promo.ui.MediaScanner;

import java.io.File;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.Date;

/**
 * Reads the finished frame back from the capture surface, flips and decorates it, saves it to a
 * file and, on Android 10 and later, also adds it to the gallery. A failure, the save's included,
 * goes to the renderer's onPhotoFailed, which shows the error toast and ends the shot.
 */
public class CaptureSaveTask implements Runnable {
    private final RenderEventListenerImpl owner;

    public CaptureSaveTask(RenderEventListenerImpl owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        GLRender render = this.owner.glRender;
        // A missing renderer throws a NullPointerException out of run, because this check sits
        // outside the try blocks that route errors to onPhotoFailed.
        if (render == null) {
            throw null;
        }
        try {
            // glReadPixels reads from the EGL surface current on this thread, so the capture
            // surface must be made current first.
            render.captureSurface.makeCurrent();
            Bitmap createBitmap;
            try {
                // One int holds one pixel's four RGBA bytes; a 1080x1920 surface needs 2,073,600
                // ints, about 8 MB, and a failed allocation lands in the OutOfMemoryError catch.
                int i = render.surfaceWidth * render.surfaceHeight;
                IntBuffer allocate = IntBuffer.allocate(i);
                GLES20.glReadPixels(0, 0, render.surfaceWidth, render.surfaceHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, allocate);
                createBitmap = Bitmap.createBitmap(render.surfaceWidth, render.surfaceHeight, Bitmap.Config.ARGB_8888);
                // ARGB_8888 is stored in memory as R, G, B, A bytes, matching the GL_RGBA read, so
                // the raw copy needs no channel swap.
                createBitmap.copyPixelsFromBuffer(IntBuffer.wrap(allocate.array()));
            } finally {
                // Released in finally so the surface doesn't stay current on this thread if the
                // read or the bitmap allocation throws.
                render.captureSurface.releaseCurrent();
            }
            Bitmap bitmap = render.rotateCapture(render.cameraController.isFrontFacing(), createBitmap);
            try {
                if (render.activity == null) {
                    // Without an activity the task ends here silently: nothing is saved and
                    // onPhotoFailed is not called.
                    return;
                }
                // On Android 10 and later the image goes to the prepared render.photoPath and is
                // copied into the gallery afterwards; older versions write straight to a newly
                // named file from the activity's photoSaver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    render.photoFile = new File(render.photoPath);
                } else {

                    render.photoFile = render.activity.photoSaver.getOutputFile(PhotoNames.createPhotoFileName());
                }

                {
                    // Pixels read back from GL are bottom-up, so flip vertically
                    Matrix matrix = new Matrix();
                    matrix.postScale(1.0f, -1.0f);
                    Bitmap createBitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    SharedPreferences defaultSharedPreferences = render.activity != null ? PreferenceManager.getDefaultSharedPreferences(render.activity) : PreferenceManager.getDefaultSharedPreferences(CoolCameraApplication.instance);
                    boolean mirror = defaultSharedPreferences.getBoolean("preference_f_camera_mirror", true);
                    String string = defaultSharedPreferences.getString("preference_stamp_dateformat", "preference_stamp_dateformat_none");
                    String string2 = defaultSharedPreferences.getString("preference_stamp_timeformat", "preference_stamp_timeformat_none");
                    // Either a date format or a time format other than its none value turns the
                    // stamp on; for example, date none with a time format set still stamps.
                    boolean hasTimestamp = !string.equals("preference_stamp_dateformat_none") || !string2.equals("preference_stamp_timeformat_none");
                    // Only a front-camera shot with the mirror preference switched off goes
                    // through mirrorPhoto; the preference defaults to on.
                    if (render.frontCamera && !mirror) {
                        createBitmap2 = render.mirrorPhoto(null, createBitmap2, null);
                    }
                    // Decorations run in a fixed order, each replacing createBitmap2: mirror,
                    // stickers, timestamp, watermark; the watermark is told whether a timestamp
                    // was added.
                    if (render.activity != null && render.activity.hasStickers()) {
                        createBitmap2 = render.applyOverlay(null, createBitmap2, null);
                    }
                    if (hasTimestamp) {
                        createBitmap2 = render.addTimeStamp(null, createBitmap2, null, new Date());
                    }
                    if (defaultSharedPreferences.getBoolean("preference_photo_watermark", false)) {
                        createBitmap2 = render.addWatermark(null, createBitmap2, null, hasTimestamp);
                    }
                    if (!BitmapUtils.saveBitmap(createBitmap2, render.photoFile.getAbsolutePath(), null)) {
                        // Turns a false return into an IOException so a failed write takes the
                        // same onPhotoFailed path as other save errors.
                        throw new IOException();
                    }
                    // Runs only after saveBitmap succeeds; a failed save skips it.
                    render.onPhotoSaved(render.photoFile);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (render.activity != null) {
                            // Each gallery branch makes a fresh name and passes render.photoPath
                            // as the source to copy.
                            String name = PhotoNames.createPhotoFileName();

                            String name1 = render.activity.photoSaver.getSaveLocation();
                            // lastPhotoPath uses the same name as the gallery entry, not the
                            // name of photoFile.
                            render.lastPhotoPath = render.activity.photoSaver.getOutputFile(name).getAbsolutePath();
                            MediaScanner.saveToGallery(render.activity, render.photoPath, name, name1);
                        } else if (ImageUtils.isManufacturerEmpty()) {
                            String name = PhotoNames.createPhotoFileName();
                            String name1 = "Camera";
                            render.lastPhotoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + name1 + File.separator + name;
                            MediaScanner.saveToGallery(CoolCameraApplication.instance, render.photoPath, name, name1);
                        } else {
                            String name = PhotoNames.createPhotoFileName();
                            String name1 = "os14 camera";
                            render.lastPhotoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + name1 + File.separator + name;
                            MediaScanner.saveToGallery(CoolCameraApplication.instance, render.photoPath, name, name1);
                        }
                    }
                }
            } catch (IOException e) {
                render.onPhotoFailed();
            }

        } catch (Exception e2) {
            // Any other exception, from makeCurrent, the read-back, rotateCapture or a decoration,
            // also ends in onPhotoFailed.
            render.onPhotoFailed();
        } catch (OutOfMemoryError e3) {
            // Several full-size bitmaps are created here, so running out of memory is reported as
            // a failed photo instead of escaping the task.
            render.onPhotoFailed();
        }

    }



}
