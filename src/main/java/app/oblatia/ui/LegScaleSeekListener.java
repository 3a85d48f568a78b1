/*
 * Drives the leg stretch from a seek bar. While the user drags, it copies the leg overlay's area
 * into the activity's view rectangle and stretches the photo by progress * 0.001, so progress 250
 * gives 0.25. Touch start hides the overlay and fades the navigation buttons. Touch stop shows
 * them again, begins an edit the first time and updates it after, then refreshes the navigation
 * buttons.
 */
package app.oblatia.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.SeekBar;

import com.bramerel.oblatia.AdjustLegActivity;

public class LegScaleSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final AdjustLegActivity activity;

    public LegScaleSeekListener(AdjustLegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Progress set from code does not stretch.
        if (fromUser) {
            //progress 是 seekBar 滑动的数值
            Rect entireArea = activity.viewRect;
            Rect photoArea = activity.legView.area;
            // Copying field by field keeps activity.viewRect the same object while it takes the
            // overlay's bounds.
            entireArea.left = photoArea.left;
            entireArea.top = photoArea.top;
            entireArea.right = photoArea.right;
            entireArea.bottom = photoArea.bottom;
            // Stretch the selected area by the seek bar progress.
            activity.photoView.stretch(entireArea, progress * 0.001f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Hide the area overlay and the guides while dragging.
        activity.legView.setVisibility(View.INVISIBLE);
        activity.lastButton.setAlpha(0.0f);
        activity.nextButton.setAlpha(0.0f);

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // After the adjustment, show the controls again.
        activity.compareButton.setVisibility(View.VISIBLE);
        activity.legView.setVisibility(View.VISIBLE);
        // slimBodyChanged records that beginEdit has already run once.
        if (!activity.slimBodyChanged) {
            activity.photoView.beginEdit();
            activity.slimBodyChanged = true;
        } else {
            activity.photoView.updateEdit();
        }
        activity.updateNavButtons();
    }

}
