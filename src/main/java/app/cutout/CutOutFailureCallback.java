/*
 * Failure handler for the main cut-out screen's segmentation task: it clears the success flag,
 * shows the placeholder bitmap, and marks a result ready.
 */
package app.cutout;

import androidx.annotation.NonNull;

import com.cutout.CutOutActivity;

public class CutOutFailureCallback implements app.services.base.common.tasks.FailureListener {
    public final CutOutActivity.CutOutJob.SegmentTask task;

    public CutOutFailureCallback(CutOutActivity.CutOutJob.SegmentTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        //抠图失败
        CutOutActivity.cutOutSuccess = false;
        task.owner.activity.resultBitmap = CutOutActivity.placeholderBitmap;
        // Set after resultBitmap, so the ready flag always points at a bitmap already assigned,
        // matching the success handler's order.
        task.owner.activity.resultReady = true;
    }
}
