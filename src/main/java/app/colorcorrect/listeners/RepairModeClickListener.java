/*
 * Switches the colour-correction screen into repair mode. It sets mode 3 and the Repair function
 * and replaces the GPU preview and save button with the repair layout, view and bar. It also
 * disables undo and redo and shows the done bar. Loading the bitmap and the gesture settings is
 * deferred with post, so that work runs only after this click handler returns.
 */
package app.colorcorrect.listeners;

import android.view.View;

import com.cutout.gesture.Settings;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import app.res.ColorIds;
import app.res.StringRes;
import app.ui.common.util.DensityUtil;

public class RepairModeClickListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;

    public RepairModeClickListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mode = 3;
        activity.currentState.setFunction(ColorCorrectionActivity.functionName.Repair);
        activity.compareView.setVisibility(View.GONE);
        activity.compareBtn.setVisibility(View.VISIBLE);
        // The compare button is offset by 120 dp here, against 190 dp in stamp mode.
        ColorCorrectionActivity.setCompareMargin(activity, DensityUtil.dpToPx(120.0f));
        activity.saveButton.setVisibility(View.GONE);
        activity.gpuImageView.setVisibility(View.GONE);
        activity.repairLayout.setVisibility(View.VISIBLE);
        activity.repairView.setVisibility(View.VISIBLE);
        activity.repairBar.setVisibility(View.VISIBLE);
        // Both history buttons start disabled with the white text colour; the undo and redo
        // listeners turn them on again.
        activity.repairUndoBtn.setEnabled(false);
        activity.repairUndoTv.setTextColor(activity.getResources().getColor(ColorIds.white_text_color));
        activity.repairRedoBtn.setEnabled(false);
        activity.repairRedoTv.setTextColor(activity.getResources().getColor(ColorIds.white_text_color));
        activity.showDoneBar();
        activity.repairView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // If setBitmap or any gesture setting throws, the exception is swallowed and
                    // the remaining settings lines are skipped.
                    activity.repairView.setBitmap(activity.currentBitmap);
                    Settings gestureSettings = activity.repairLayout.getController().settings;
                    // Allows zoom up to 4x with pan, no rotation, no overscroll and an overzoom
                    // factor of 2. Stamp mode uses the same values.
                    gestureSettings.maxZoom = 4.0f;
                    gestureSettings.doubleTapZoom = -1.0f;
                    gestureSettings.panEnabled = true;
                    gestureSettings.zoomEnabled = true;
                    gestureSettings.rotationEnabled = false;
                    gestureSettings.setOverscrollDistance(0.0f, 0.0f);
                    gestureSettings.setOverzoomFactor(2.0f);
                } catch (Exception e) {
                }
            }
        });
        activity.selectedKindTv.setText(StringRes.repair_function);
    }
}
