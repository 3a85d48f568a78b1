/*
 * Failure listener for a Play services Task. It reaches the activity through owner.host, stores
 * the given bitmap as the activity's scratchBitmap, sets the activity's isBusy flag to true and
 * clears CutOutEditActivity's static isSegmenting flag. The exception itself is never read.
 */
package app.blend;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.cutout.CutOutEditActivity;
import com.example.blendexposure.DoubleExposureActivity;
import com.google.android.gms.tasks.OnFailureListener;

public class CutOutFailureCallback implements OnFailureListener {
    public final SegmentTask owner;
    public final Bitmap bitmap;

    public CutOutFailureCallback(SegmentTask owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        DoubleExposureActivity activity = owner.host.activity;
        activity.scratchBitmap = bitmap;
        activity.isBusy = true;
        CutOutEditActivity.isSegmenting = false;
    }
}
