/* Stand-in for the old camera-extensions class of this name: see ImageCaptureExtender. */
package androidx.camera.extensions;

import androidx.camera.core.ImageCapture;

public class NightImageCaptureExtender extends ImageCaptureExtender {
    public static NightImageCaptureExtender create(ImageCapture.Builder builder) {
        return new NightImageCaptureExtender();
    }
}
