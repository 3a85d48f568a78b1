/* Stand-in for the old camera-extensions class of this name: see ImageCaptureExtender. */
package androidx.camera.extensions;

import androidx.camera.core.ImageCapture;

public class AutoImageCaptureExtender extends ImageCaptureExtender {
    public static AutoImageCaptureExtender create(ImageCapture.Builder builder) {
        return new AutoImageCaptureExtender();
    }
}
