/* Stand-in for the old camera-extensions class of this name: see ImageCaptureExtender. */
package androidx.camera.extensions;

import androidx.camera.core.ImageCapture;

public class BokehImageCaptureExtender extends ImageCaptureExtender {
    public static BokehImageCaptureExtender create(ImageCapture.Builder builder) {
        return new BokehImageCaptureExtender();
    }
}
