/*
 * Runnable that clears both spiral layer views on the activity held by the segment task.
 */
package app.ids;

import com.garromex.SpiralActivity;

public class ResetLayersTask implements Runnable {
    public final SpiralActivity.SegmentTask owner;


    public ResetLayersTask(SpiralActivity.SegmentTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.backView.clear();
        owner.activity.foregroundView.clear();
    }
}
