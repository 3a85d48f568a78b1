package app.ids;

import androidx.annotation.NonNull;

import com.cutout.CutOutEditActivity;
import com.garromex.SpiralActivity;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Segmentation failed: the whole photo stands in for the cut-out, and the wait in SegmentTask
 * ends.
 */
public class SegmentFailureListener implements OnFailureListener {
    public final SpiralActivity.SegmentTask owner;

    public SegmentFailureListener(SpiralActivity.SegmentTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        owner.activity.cutoutBitmap = owner.activity.sourceBitmap;
        CutOutEditActivity.cutoutSucceeded = false;
        owner.activity.segmentDone = true;
    }
}
