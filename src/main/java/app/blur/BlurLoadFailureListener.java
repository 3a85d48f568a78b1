/*
 * Handles a failed segmentation task: it records failure in the static flag, makes the original
 * bitmap the foreground, and sets segmentFinished last, after the fallback is in place.
 */
package app.blur;

import androidx.annotation.NonNull;

import com.bramerel.blur.BlurActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class BlurLoadFailureListener implements OnFailureListener {
    public final BlurActivity.MaskWorker.SegmentRunnable outer;

    public BlurLoadFailureListener(BlurActivity.MaskWorker.SegmentRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(@NonNull Exception ex) {
        BlurActivity.segmentSuccess = false;
        BlurActivity activity = outer.outer.activity;
        activity.foregroundBitmap = activity.originalBitmap;
        activity.segmentFinished = true;
    }
}
