/*
 * Success handler for the main cut-out screen's segmentation task, reading the mask's buffer and
 * size straight from the result object. It walks the image row by row, keeps each source pixel
 * whose mask value exceeds 0.3, and makes every other pixel 0 (transparent). The pixels go into a
 * new ARGB bitmap on the owning activity. A null result, any exception or an out-of-memory error
 * instead stores the placeholder bitmap and clears the success flag, and resultReady is set last
 * on every path.
 */
package app.cutout;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.cutout.CutOutActivity;

import java.nio.ByteBuffer;

public class CutOutMaskCallback implements app.services.base.common.tasks.SuccessListener {
    public final CutOutActivity.CutOutJob.SegmentTask task;
    public final int height;
    public final int width;
    /**
     * Filled in place; both arrays need at least width times height entries in row-major order.
     */
    public final int[] maskPixels;
    public final int[] sourcePixels;

    public CutOutMaskCallback(CutOutActivity.CutOutJob.SegmentTask task, int height, int width, int[] maskPixels, int[] sourcePixels) {
        this.task = task;
        this.height = height;
        this.width = width;
        this.maskPixels = maskPixels;
        this.sourcePixels = sourcePixels;
    }

    @Override
    public void onSuccess(Object o) {
        //是否去除背景
        app.services.vision.segmentation.result.MaskResult mSegmentation = (app.services.vision.segmentation.result.MaskResult) o;
        try {
            if (mSegmentation != null) {
                ByteBuffer imageByte = mSegmentation.buffer;
                int mImageWidth = mSegmentation.width;
                int mImageHeight = mSegmentation.height;
                //抠图成功
                int index = -1;
                // Pixels beyond the mask's width or height are cleared; contains excludes the
                // right and bottom edges, so a 3-high mask covers rows 0 to 2.
                RectF rect = new RectF(0,0, mImageWidth, mImageHeight);
                for (int i = 0; i < height; ++i) {
                    for (int j = 0; j < width; ++j) {
                        index = width * i + j;
                        if (rect.contains(j,i)) {
                            // One float is consumed per covered pixel, in the same row-by-row
                            // order, so the buffer position stays aligned with the mask rows.
                            float ration = imageByte.getFloat();
                            // A value of 0.9 keeps the source pixel, while 0.1 gives a transparent
                            // one.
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
                // A fresh bitmap each time, filled from maskPixels with stride width.
                task.owner.activity.resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                task.owner.activity.resultBitmap.setPixels(maskPixels, 0, width, 0, 0,
                        width, height);
                CutOutActivity.cutOutSuccess = true;
            } else {
                //抠图失败
                CutOutActivity.cutOutSuccess = false;
                task.owner.activity.resultBitmap = CutOutActivity.placeholderBitmap;
            }
        } catch (Exception | OutOfMemoryError e) {
            CutOutActivity.cutOutSuccess = false;
            task.owner.activity.resultBitmap = CutOutActivity.placeholderBitmap;
        }
        task.owner.activity.resultReady = true;
    }
}
