/* Stand-in for ML Kit (not served): a FaceContour; b holds its points. */
package e.s.e.b.b;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public final List<PointF> b = new ArrayList<>();
}
