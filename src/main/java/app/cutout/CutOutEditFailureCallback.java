/*
 * Failure handler for the edit screen's segmentation task: on any exception it clears the success
 * flag, falls back to the original bitmap, and marks a result ready.
 */
package app.cutout;

import androidx.annotation.NonNull;

import com.cutout.CutOutEditActivity;

public class CutOutEditFailureCallback implements com.google.android.gms.tasks.OnFailureListener {
    public final CutOutEditActivity.CutOutJob.SegmentTask task;

    public CutOutEditFailureCallback(CutOutEditActivity.CutOutJob.SegmentTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        //抠图失败
        CutOutEditActivity.cutoutSucceeded = false;
        task.owner.activity.resultBitmap = CutOutEditActivity.originalBitmap;
        // Raised after resultBitmap is assigned, so the flag always marks a result already in
        // place, the same order the success handler uses.
        task.owner.activity.resultReady = true;
    }
}
