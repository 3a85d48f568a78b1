package app.oblatia.ui;

import android.view.View;
import android.widget.SeekBar;

import com.bramerel.oblatia.AdjustLegActivity;

/**
 * The slim waist bar (this one) and the change strength bar narrow the marked band of the photo
 * together: strength evenly (0 to 200 takes up to a fifth off), waist most at the band's middle
 * (0 to 100 takes up to a quarter off).
 */
public class SlimWaistSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AdjustLegActivity activity;

    public SlimWaistSeekListener(AdjustLegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.photoView.slim(activity.slimWaistView.area, activity.changeStrengthSeek.getProgress() * 0.001f,
                    activity.slimWaistSeek.getProgress() * 0.0025f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.slimWaistView.setVisibility(View.INVISIBLE);
        activity.lastButton.setAlpha(0.0f);
        activity.nextButton.setAlpha(0.0f);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.compareButton.setVisibility(View.VISIBLE);
        activity.slimWaistView.setVisibility(View.VISIBLE);
        // Both bars make one change until the band moves: the first finished drag begins it.
        if (!activity.slimWaistChanged && !activity.changeStrengthChanged) {
            activity.photoView.beginEdit();
        } else {
            activity.photoView.updateEdit();
        }
        markChanged();
        activity.updateNavButtons();
    }

    public void markChanged() {
        activity.slimWaistChanged = true;
    }
}
