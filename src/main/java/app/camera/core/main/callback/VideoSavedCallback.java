package app.camera.core.main.callback;

import androidx.camera.core.VideoCapture;

import com.camera.function.main.ui.CameraXPreviewActivity;

/**
 * The end of the CameraX screen's recording: the shutter that stopping it disabled comes back, and
 * the thumbnail shows the saved video.
 */
public class VideoSavedCallback implements VideoCapture.OnVideoSavedCallback {
    public final CameraXPreviewActivity activity;

    public VideoSavedCallback(CameraXPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSaved(VideoCapture.OutputFileResults outputFileResults) {
        activity.runOnUiThread(() -> {
            activity.enableCaptureButton();
            activity.loadLatestThumbnail();
        });
    }

    @Override
    public void onError(int videoCaptureError, String message, Throwable cause) {
        activity.runOnUiThread(activity::enableCaptureButton);
    }
}
