/* Stand-in for the old camera-extensions class of this name: see ImageCaptureExtender. */
package androidx.camera.extensions;

import androidx.camera.core.ImageCapture;

public class BeautyImageCaptureExtender extends ImageCaptureExtender {
    public static BeautyImageCaptureExtender create(ImageCapture.Builder builder) {
        return new BeautyImageCaptureExtender();
    }
}
