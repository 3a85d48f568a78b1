/*
 * Success handler for an ML Kit segmentation task on the edit screen. It walks the image row by
 * row, copies each source pixel whose mask confidence exceeds 0.3 and sets every other pixel to 0
 * (fully transparent), then builds an ARGB bitmap from the result and stores it on the owning
 * activity. A null mask, any exception or an out-of-memory error falls back to the original bitmap
 * with the success flag cleared, and every path ends by setting resultReady.
 */
package app.cutout;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.cutout.CutOutEditActivity;

import java.nio.ByteBuffer;

public class CutOutEditMaskCallback implements com.google.android.gms.tasks.OnSuccessListener {
    public final CutOutEditActivity.CutOutJob.SegmentTask task;
    public final int height;
    public final int width;
    /**
     * Overwritten in place; both arrays must hold at least width times height ARGB ints laid out
     * row by row.
     */
    public final int[] maskPixels;
    public final int[] sourcePixels;

    public CutOutEditMaskCallback(CutOutEditActivity.CutOutJob.SegmentTask task, int height, int width, int[] maskPixels, int[] sourcePixels) {
        this.task = task;
        this.height = height;
        this.width = width;
        this.maskPixels = maskPixels;
        this.sourcePixels = sourcePixels;
    }

    @Override
    public void onSuccess(Object o) {
        //是否去除背景
        com.google.mlkit.vision.segmentation.SegmentationMask mSegmentation = (com.google.mlkit.vision.segmentation.SegmentationMask) o;
        try {
            if (mSegmentation != null) {
                ByteBuffer imageByte = mSegmentation.getBuffer();
                int mImageWidth = mSegmentation.getWidth();
                int mImageHeight = mSegmentation.getHeight();
                //抠图成功
                int index = -1;
                // Pixels outside the mask's own size are cleared; RectF.contains excludes the
                // right and bottom edges, so a 4-wide mask covers columns 0 to 3.
                RectF rect = new RectF(0,0, mImageWidth, mImageHeight);
                for (int i = 0; i < height; ++i) {
                    for (int j = 0; j < width; ++j) {
                        index = width * i + j;
                        if (rect.contains(j,i)) {
                            // Each getFloat advances the buffer by four bytes, and reading only
                            // the in-mask columns of each row keeps its position in step with the
                            // mask's row-major layout.
                            float ration = imageByte.getFloat();
                            // Strictly greater than the threshold: for example 0.8 keeps the
                            // source pixel, while 0.25 clears it.
                            if (ration > 0.3) {
                                maskPixels[index] = sourcePixels[index];
                            } else {
                                maskPixels[index] = 0;
                            }
                        } else {
                            maskPixels[index] = 0;
                        }
                    }
                }
                // setPixels copies from maskPixels with a stride of width, so the array must be
                // row-major with no padding between rows.
                task.owner.activity.resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                task.owner.activity.resultBitmap.setPixels(maskPixels, 0, width, 0, 0,
                        width, height);
                CutOutEditActivity.cutoutSucceeded = true;
            } else {
                //抠图失败
                CutOutEditActivity.cutoutSucceeded = false;
                task.owner.activity.resultBitmap = CutOutEditActivity.originalBitmap;
            }
        } catch (Exception | OutOfMemoryError e) {
            CutOutEditActivity.cutoutSucceeded = false;
            task.owner.activity.resultBitmap = CutOutEditActivity.originalBitmap;
        }
        task.owner.activity.resultReady = true;
    }
}
