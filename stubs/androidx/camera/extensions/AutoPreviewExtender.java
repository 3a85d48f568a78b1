/* Stand-in for the old camera-extensions class of this name: see PreviewExtender. */
package androidx.camera.extensions;

import androidx.camera.core.Preview;

public class AutoPreviewExtender extends PreviewExtender {
    public static AutoPreviewExtender create(Preview.Builder builder) {
        return new AutoPreviewExtender();
    }
}
