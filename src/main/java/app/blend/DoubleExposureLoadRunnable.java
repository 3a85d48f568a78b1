/*
 * Fills DoubleExposureActivity's static bitmap fields from the task's activity. The exposure
 * view's bitmaps 1 and 0 become maskBitmap and exposedBitmap. sourceBitmap, fitted by the view,
 * becomes sceneryBitmap, and bitmapWidth and bitmapHeight hold the size of a fitted result. Any
 * exception ends the run silently, and the fields assigned before it keep their new values.
 */
package app.blend;

import android.graphics.Bitmap;

import com.example.blendexposure.DoubleExposureActivity;

public class DoubleExposureLoadRunnable implements Runnable {
    public final DoubleExposureActivity.ProcessImageTask task;

    public DoubleExposureLoadRunnable(DoubleExposureActivity.ProcessImageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            DoubleExposureActivity.maskBitmap = task.activity.exposureView.getBitmap(1);
            Bitmap exposure = task.activity.sourceBitmap;
            DoubleExposureActivity.exposedBitmap = task.activity.exposureView.getBitmap(0);
            // fitBitmap is called three times with the same input. The width and height are read
            // from the second and third results, not from the stored sceneryBitmap.
            DoubleExposureActivity.sceneryBitmap = task.activity.exposureView.fitBitmap(exposure);
            DoubleExposureActivity.bitmapWidth = task.activity.exposureView.fitBitmap(exposure).getWidth();
            DoubleExposureActivity.bitmapHeight = task.activity.exposureView.fitBitmap(exposure).getHeight();
        } catch (Exception ignored) {
        }
    }
}
