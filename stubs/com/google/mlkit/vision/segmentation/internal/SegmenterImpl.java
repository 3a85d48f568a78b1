/* Plain stand-in for ML Kit's selfie segmenter (not served). No model: it takes the colour of the
 * image's top-left corner as the background and marks as person (confidence 1) every pixel whose
 * colour differs from it by more than a small tolerance, everything else 0. */
package com.google.mlkit.vision.segmentation.internal;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.segmentation.SegmentationMask;
import com.google.mlkit.vision.segmentation.Segmenter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SegmenterImpl implements Segmenter {
    /** Largest difference of a channel from the background colour that still counts as background. */
    public static final int TOLERANCE = 24;

    public static SegmenterImpl g(Object options) {
        return new SegmenterImpl();
    }

    @Override
    public Task<SegmentationMask> process(InputImage image) {
        return Tasks.forResult(segment(image.bitmap));
    }

    public static SegmentationMask segment(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int background = pixels[0];
        ByteBuffer buffer = ByteBuffer.allocate(width * height * 4).order(ByteOrder.nativeOrder());
        for (int pixel : pixels) {
            boolean person = false;
            for (int shift = 0; shift <= 24; shift += 8) {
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
