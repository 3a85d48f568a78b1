/* Stand-in for the old camera-extensions class of this name: see PreviewExtender. */
package androidx.camera.extensions;

import androidx.camera.core.Preview;

public class BeautyPreviewExtender extends PreviewExtender {
    public static BeautyPreviewExtender create(Preview.Builder builder) {
        return new BeautyPreviewExtender();
    }
}
