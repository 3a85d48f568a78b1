/* Stand-in for ML Kit (not served): a FaceContour; getPoints gives its points. */
package com.google.mlkit.vision.face;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class FaceContour {
    private final List<PointF> points = new ArrayList<>();

    public List<PointF> getPoints() {
        return points;
    }
}
