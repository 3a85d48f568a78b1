/* Stand-in for ML Kit (not served): a detected Face; getAllContours gives its contours. */
package com.google.mlkit.vision.face;

import java.util.ArrayList;
import java.util.List;

public class Face {
    private final List<FaceContour> contours = new ArrayList<>();

    public List<FaceContour> getAllContours() {
        return contours;
    }
}
