/*
 * Puts the GPU view's current filtered bitmap into the activity's static editedBitmap, which other
 * readers of that field share, then shows it; SharpnessRefreshRunnable inherits this run
 * unchanged.
 */
package editor.adjust;

import com.adjust.AdjustPhotoActivity;

/** Takes the sharpened picture from the GPU view into editedBitmap and shows it. */
public class SharpnessApplyRunnable implements Runnable {
    public final AdjustPhotoActivity activity;

    public SharpnessApplyRunnable(AdjustPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Failures are swallowed; if the GPU read throws, editedBitmap keeps its old value.
        try {
            AdjustPhotoActivity.editedBitmap = activity.gpuImageView.getGPUImage().getBitmapWithFilterApplied();
            if (activity.mainImageView != null) {
                activity.mainImageView.setImageBitmap(AdjustPhotoActivity.editedBitmap);
            }
        } catch (Exception ignored) {
        }
    }
}
