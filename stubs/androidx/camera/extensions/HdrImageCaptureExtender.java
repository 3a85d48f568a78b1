/* Stand-in for the old camera-extensions class of this name: see ImageCaptureExtender. */
package androidx.camera.extensions;

import androidx.camera.core.ImageCapture;

public class HdrImageCaptureExtender extends ImageCaptureExtender {
    public static HdrImageCaptureExtender create(ImageCapture.Builder builder) {
        return new HdrImageCaptureExtender();
    }
}
