/*
 * Turns a segmentation mask into a cut-out bitmap and stores it, or the untouched source bitmap on
 * failure, in the activity's scratchBitmap. It also sets CutOutEditActivity.cutoutSucceeded to
 * match the outcome. The final isBusy = true is what ends the polling loop in
 * SegmentTask.doInBackground.
 */
package app.blend;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.cutout.CutOutEditActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.segmentation.SegmentationMask;

import java.nio.ByteBuffer;

public class MaskSuccessListener implements OnSuccessListener {
    public final SegmentTask task;
    public final int height;
    public final int width;
    public final int[] outPixels;
    public final int[] inPixels;
    public final Bitmap sourceBitmap;

    public MaskSuccessListener(SegmentTask task, int height, int width, int[] outPixels, int[] inPixels, Bitmap sourceBitmap) {
        this.task = task;
        this.height = height;
        this.width = width;
        this.outPixels = outPixels;
        this.inPixels = inPixels;
        this.sourceBitmap = sourceBitmap;
    }

    @Override
    public void onSuccess(Object o) {
        SegmentationMask result = (SegmentationMask) o;
        try {
            if (result != null) {
                ByteBuffer buffer = result.getBuffer();
                int maskWidth = result.getWidth();
                int maskHeight = result.getHeight();
                RectF rect = new RectF(0, 0, maskWidth, maskHeight);
                // Each getFloat advances the buffer, so one value is consumed per pixel inside
                // rect, in row-major order. RectF.contains includes the left and top edges but not
                // the right and bottom. With a mask 256 wide, x = 255 reads a value and x = 256 is
                // cleared.
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int pos = y * width + x;
                        if (rect.contains(x, y)) {
                            float v = buffer.getFloat();

                            // keep the pixel only where the mask confidence is above 0.3
                            if (v > 0.3) {
                                this.outPixels[pos] = this.inPixels[pos];
                            } else {
                                this.outPixels[pos] = 0;
                            }
                        } else {
                            this.outPixels[pos] = 0;
                        }
                    }
                }
                task.host.activity.scratchBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                task.host.activity.scratchBitmap.setPixels(this.outPixels, 0, width, 0, 0, width, height);
                CutOutEditActivity.cutoutSucceeded = true;
            } else {
                task.host.activity.scratchBitmap = sourceBitmap;
                CutOutEditActivity.cutoutSucceeded = false;
            }
        } catch (Exception | OutOfMemoryError error) {
            task.host.activity.scratchBitmap = sourceBitmap;
            CutOutEditActivity.cutoutSucceeded = false;
        }
        // This runs last, after scratchBitmap has been assigned on every path, because the waiting
        // thread returns scratchBitmap as soon as it sees this flag.
        task.host.activity.isBusy = true;
    }

}
