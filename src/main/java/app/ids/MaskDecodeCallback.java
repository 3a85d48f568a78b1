/*
 * Turns an ML Kit segmentation mask into a cutout bitmap. Pixels from mask are kept where the mask
 * is confident and cleared elsewhere, and the result is stored on the activity. A null result
 * falls back to the unchanged source bitmap. segmentDone is set last in both cases, after
 * cutoutBitmap and the success flag.
 */
package app.ids;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.cutout.CutOutEditActivity;
import com.garromex.SpiralActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.segmentation.SegmentationMask;

import java.nio.ByteBuffer;

public class MaskDecodeCallback implements OnSuccessListener {
    public final SpiralActivity.SegmentTask owner;
    public final int height;
    public final int width;
    public final int[] pixels;
    public final int[] mask;


    public MaskDecodeCallback(SpiralActivity.SegmentTask owner, int height, int width, int[] pixels, int[] mask) {
        this.owner = owner;
        this.height = height;
        this.width = width;
        this.pixels = pixels;
        this.mask = mask;
    }

    @Override
    public void onSuccess(Object obj) {
        SegmentationMask r = (SegmentationMask) obj;
        if (r != null) {
            ByteBuffer b = r.getBuffer();
            int bw = r.getWidth();
            int bh = r.getHeight();
            float proba;
            RectF rect = new RectF(0.0f, 0.0f, bw, bh);
            // The buffer is read one float per pixel in row order, but only inside the mask's
            // bounds, so a smaller mask stays in step. For a 4x3 image with a 3x3 mask, each row
            // reads three floats and pixel x=3 is cleared.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int pixel = (y * width + x);
                    if (rect.contains(x, y)) {
                        // keep the source pixel only where the confidence is above 0.3
                        proba = b.getFloat();
                        if (proba > 0.3) {
                            pixels[pixel] = mask[pixel];
                        } else {
                            pixels[pixel] = 0;
                        }
                    } else {
                        pixels[pixel] = 0;
                    }
                }
            }
            // pixels is overwritten in place and copied into a new ARGB_8888 bitmap, where a zero
            // entry is fully transparent.
            owner.activity.cutoutBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            owner.activity.cutoutBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            CutOutEditActivity.cutoutSucceeded = true;
        } else {
            owner.activity.cutoutBitmap = owner.activity.sourceBitmap;
            CutOutEditActivity.cutoutSucceeded = false;
        }
        owner.activity.segmentDone = true;
    }
}
