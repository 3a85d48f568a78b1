/*
 * Refreshes the CameraX screen's thumbnail once ImageCapture reports that a photo file has been
 * written.
 */
package app.camera.core.main.callback;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import com.camera.function.main.ui.CameraXPreviewActivity;

/** The CameraX screen's photo, saved in the gallery: the thumbnail shows it. */
public class ImageSavedCallback implements ImageCapture.OnImageSavedCallback {
    public final CameraXPreviewActivity activity;

    public ImageSavedCallback(CameraXPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
        // The callback runs on whatever executor was handed to takePicture, so the thumbnail
        // update is posted to the UI thread, where views may be touched.
        activity.runOnUiThread(activity::loadLatestThumbnail);
    }

    @Override
    public void onError(@NonNull ImageCaptureException exception) {
    }
}
