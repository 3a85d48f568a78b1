/*
 * When run, pushes the activity's current bitmap into the GPU image view, catching and discarding
 * any exception from setImage.
 */
package app.colorcorrect.listeners;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;

public class ImageUpdateRunnable implements Runnable {
    public final ColorCorrectionActivity activity;

    public ImageUpdateRunnable(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.gpuImageView.setImage(activity.currentBitmap);
        } catch (Exception e) {
        }
    }
}
