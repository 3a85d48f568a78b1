/* Stand-in for the old camera-extensions class of this name: see PreviewExtender. */
package androidx.camera.extensions;

import androidx.camera.core.Preview;

public class NightPreviewExtender extends PreviewExtender {
    public static NightPreviewExtender create(Preview.Builder builder) {
        return new NightPreviewExtender();
    }
}
