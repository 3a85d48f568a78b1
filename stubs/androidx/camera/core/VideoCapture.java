/* Stand-in for camera-core's old VideoCapture use case (CameraX before 1.1; no served camera-core
 * holds it, and its successor in camera-video has another API). It records from the device's camera
 * stream through an encoder, which a host lacks: it binds with the settings of an analysis stream, and
 * a recording, once stopped, is reported to the caller's callback as an encoder error; nothing is
 * written. */
package androidx.camera.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;

import java.util.concurrent.Executor;

public class VideoCapture extends UseCase {
    public static final int ERROR_ENCODER = 1;

    private Executor executor;
    private OnVideoSavedCallback callback;

    VideoCapture() {
        super(new ImageAnalysis.Builder().getUseCaseConfig());
    }

    public void startRecording(OutputFileOptions outputFileOptions, Executor executor, OnVideoSavedCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public void stopRecording() {
        if (callback != null) {
            OnVideoSavedCallback recording = callback;
            callback = null;
            executor.execute(() -> recording.onError(ERROR_ENCODER, "No video encoder on this device", null));
        }
    }

    @Override
    public UseCaseConfig<?> getDefaultConfig(boolean applyDefaultConfig, UseCaseConfigFactory factory) {
        return new ImageAnalysis.Builder().getUseCaseConfig();
    }

    @Override
    public UseCaseConfig.Builder<?, ?, ?> getUseCaseConfigBuilder(Config config) {
        return ImageAnalysis.Builder.fromConfig(config);
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    public static class OutputFileResults {
    }

    public static class OutputFileOptions {
        public static class Builder {
            public Builder(ContentResolver contentResolver, Uri saveCollection, ContentValues contentValues) {
            }

            public OutputFileOptions build() {
                return new OutputFileOptions();
            }
        }
    }

    public static class Builder {
        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Builder setVideoFrameRate(int videoFrameRate) {
            return this;
        }

        public Builder setBitRate(int bitRate) {
            return this;
        }

        public VideoCapture build() {
            return new VideoCapture();
        }
    }
}
