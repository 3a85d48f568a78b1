/* Stand-in for ML Kit (not served): the entry point that hands out a selfie segmenter. */
package com.google.mlkit.vision.segmentation;

import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions;

public class Segmentation {
    private Segmentation() {
    }

    public static Segmenter getClient(SelfieSegmenterOptions options) {
        return new SegmenterImpl();
    }
}
