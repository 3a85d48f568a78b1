/* Stand-in for the old camera-extensions class of this name: see PreviewExtender. */
package androidx.camera.extensions;

import androidx.camera.core.Preview;

public class BokehPreviewExtender extends PreviewExtender {
    public static BokehPreviewExtender create(Preview.Builder builder) {
        return new BokehPreviewExtender();
    }
}
