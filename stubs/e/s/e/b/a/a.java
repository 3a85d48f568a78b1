/* Stand-in for ML Kit (not served): InputImage under the obfuscated name the code calls. */
package e.s.e.b.a;

import android.graphics.Bitmap;

import com.google.mlkit.vision.common.InputImage;

public class a extends InputImage {
    public a(Bitmap bitmap, int rotationDegrees) {
        super(bitmap, rotationDegrees);
    }

    public static a a(Bitmap bitmap, int rotationDegrees) {
        return new a(bitmap, rotationDegrees);
    }
}
