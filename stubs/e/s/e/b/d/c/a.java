/* Stand-in for ML Kit (not served): SelfieSegmenterOptions under the obfuscated name the code
 * calls, built from a_2 whose a is the detector mode. */
package e.s.e.b.d.c;

import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

public class a extends SelfieSegmenterOptions {
    public a(a_2 builder) {
        super(builder.a);
    }

    public static class a_2 {
        public int a = STREAM_MODE;
    }
}
