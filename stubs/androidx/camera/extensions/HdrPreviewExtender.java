/* Stand-in for the old camera-extensions class of this name: see PreviewExtender. */
package androidx.camera.extensions;

import androidx.camera.core.Preview;

public class HdrPreviewExtender extends PreviewExtender {
    public static HdrPreviewExtender create(Preview.Builder builder) {
        return new HdrPreviewExtender();
    }
}
