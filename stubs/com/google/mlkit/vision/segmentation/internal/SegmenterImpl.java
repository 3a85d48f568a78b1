/* Plain stand-in for ML Kit's selfie segmenter (not served). No model: it takes the most frequent
 * colour of the visible pixels as the background and marks as person (confidence 1) every visible
 * pixel whose colour differs from it by more than a small tolerance, everything else 0. */
package com.google.mlkit.vision.segmentation.internal;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.google.mlkit.vision.segmentation.Segmenter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

public class SegmenterImpl implements Segmenter {
    /** Largest difference of a channel from the background colour that still counts as background. */
    public static final int TOLERANCE = 24;

    @Override
    public Task<SegmentationMask> process(InputImage image) {
        return Tasks.forResult(segment(image.bitmap));
    }

    public static SegmentationMask segment(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<Integer, Integer> counts = new HashMap<>();
        int background = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) > 0 && counts.merge(pixel, 1, Integer::sum) > counts.getOrDefault(background, 0)) {
                background = pixel;
            }
        }
        ByteBuffer buffer = ByteBuffer.allocate(width * height * 4).order(ByteOrder.nativeOrder());
        for (int pixel : pixels) {
            boolean person = false;
            for (int shift = 0; shift <= 16 && Color.alpha(pixel) > 0; shift += 8) {
                person |= Math.abs(((pixel >>> shift) & 0xff) - ((background >>> shift) & 0xff)) > TOLERANCE;
            }
            buffer.putFloat(person ? 1f : 0f);
        }
        buffer.rewind();
        return new SegmentationMask(buffer, width, height);
    }

    @Override
    public void close() {
    }
}
