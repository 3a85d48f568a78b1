/*
 * Turns a segmentation mask into a foreground bitmap. Each original pixel is kept where the mask
 * confidence exceeds 0.3 and set to 0, fully transparent, elsewhere or outside the mask's size.
 * The mask array is filled in place and then copied into a width x height ARGB_8888 bitmap. A null
 * result, exception or OutOfMemoryError falls back to the original bitmap, and segmentFinished is
 * set in each case.
 */
package app.blur;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.bramerel.blur.BlurActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.segmentation.SegmentationMask;

import java.nio.ByteBuffer;

public class BlurMaskSuccessListener implements OnSuccessListener {
    public final BlurActivity.MaskWorker.SegmentRunnable owner;
    public final int height;
    public final int width;
    /**
     * Output pixels, row-major, width * height entries, overwritten here.
     */
    public final int[] mask;
    public final int[] originalPixels;

    public BlurMaskSuccessListener(BlurActivity.MaskWorker.SegmentRunnable owner, int height, int width, int[] mask, int[] originalPixels) {
        this.owner = owner;
        this.height = height;
        this.width = width;
        this.mask = mask;
        this.originalPixels = originalPixels;
    }

    @Override
    public void onSuccess(Object object) {
        SegmentationMask result = (SegmentationMask) object;
        try {
            if (result != null) {
                ByteBuffer buffer = result.getBuffer();
                int w = result.getWidth();
                int h = result.getHeight();
                // Pixels outside the result's w x h area are cleared. Each contained pixel reads its
                // float from the buffer, laid out as w x h floats in row-major order.
                RectF rect = new RectF(0, 0, w, h);
                for (int i = 0; i < height; ++i) {
                    for (int j = 0; j < width; ++j) {
                        int index = i * width + j;
                        // RectF.contains includes the left and top edges and excludes the right
                        // and bottom, so only j < w and i < h read the buffer.
                        if (rect.contains(j, i)) {
                            // Keep the pixel where the confidence is high enough.
                            float scale = buffer.getFloat(buffer.position() + (i * w + j) * 4);
                            if (scale > 0.3) {
                                mask[index] = originalPixels[index];
                            } else {
                                mask[index] = 0;
                            }
                        } else {
                            mask[index] = 0;
                        }
                    }
                }
                owner.outer.activity.foregroundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                owner.outer.activity.foregroundBitmap.setPixels(mask, 0, width, 0, 0, width, height);
                BlurActivity.segmentSuccess = true;
            } else {
                BlurActivity.segmentSuccess = false;
                owner.outer.activity.foregroundBitmap = owner.outer.activity.originalBitmap;
            }
        } catch (Exception | OutOfMemoryError ex) {
            BlurActivity.segmentSuccess = false;
            BlurActivity activity = owner.outer.activity;
            activity.foregroundBitmap = activity.originalBitmap;
        }
        // Reached after the success branch, the null-result branch and the catch alike.
        owner.outer.activity.segmentFinished = true;
    }
}
