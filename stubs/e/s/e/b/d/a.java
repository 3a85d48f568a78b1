/* Stand-in for ML Kit (not served): SegmentationMask under the obfuscated name the code calls,
 * with the buffer as a, the width as b and the height as c. */
package e.s.e.b.d;

import com.google.mlkit.vision.segmentation.SegmentationMask;

import java.nio.ByteBuffer;

public class a extends SegmentationMask {
    public final ByteBuffer a;
    public final int b;
    public final int c;

    public a(ByteBuffer buffer, int width, int height) {
        super(buffer, width, height);
        a = buffer;
        b = width;
        c = height;
    }
}
