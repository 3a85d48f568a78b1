/*
 * Reacts to the circle size bar: each user move resizes the plumper's circle on breastView and,
 * while the plumper bar is above 0, replays that bar's value. Releasing the bar updates the
 * photo's edit only once a plumper change is marked.
 */
package app.oblatia.ui;

import android.widget.SeekBar;

import com.bramerel.oblatia.AdjustLegActivity;

/** Sizes the plumper's circle; a plumper change already made is made again over the new circle. */
public class CircleSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AdjustLegActivity activity;

    public CircleSizeSeekListener(AdjustLegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code is ignored, so resetting the bar does not resize the circle.
        if (fromUser) {
            activity.breastView.setSize(progress);
            if (activity.plumperSeek.getProgress() > 0) {
                new LegWarpSeekListener(activity).onProgressChanged(activity.plumperSeek, activity.plumperSeek.getProgress(), true);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (activity.plumperChanged) {
            activity.photoView.updateEdit();
        }
    }
}
