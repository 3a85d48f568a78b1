/*
 * Resizes the repair brush from a seek bar and shows a preview of it. While the thumb moves, a
 * single-point path at the centre of the repair view is drawn at the new width. The preview is
 * switched off when tracking stops.
 */
package app.colorcorrect.listeners;

import android.graphics.Path;
import android.widget.SeekBar;

import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.bramerel.seniorEditor.repair.PhotoRepairView;

public class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ColorCorrectionActivity activity;

    public BrushSizeSeekListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The width is offset by 30, so progress 0 gives 30 and progress 20 gives 50.
        this.activity.repairView.setLineWidth(progress + 30);
        PhotoRepairView repairView = this.activity.repairView;
        // The reset drops any earlier preview. The moveTo and lineTo to the same centre point then
        // leave a zero-length segment. For example, a 1080 by 1920 view puts it at (540, 960).
        repairView.displayPath.reset();
        int x1 = repairView.getWidth() / 2;
        int y1 = repairView.getHeight() / 2;
        Path path = repairView.displayPath;
        float x = x1;
        float y = y1;
        path.moveTo(x, y);
        repairView.displayPath.lineTo(x, y);
        repairView.setDrawPath(true);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.repairView.setDrawPath(false);
    }
}
