/*
 * Switches the colour-correction screen into stamp mode. It sets mode 2 and the Stamp function,
 * hides the GPU preview and save button, and shows the stamp bar, view and layout along with the
 * done bar. The stamp tools are reset to select, with clone and erase off and undo and redo
 * disabled. The bitmap and gesture limits are applied later, in a posted runnable that runs after
 * this click handler returns.
 */
package app.colorcorrect.listeners;

import android.view.View;

import com.cutout.gesture.Settings;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import com.bramerel.seniorEditor.repair.PhotoStampView;
import app.res.ColorIds;
import app.res.StringRes;
import app.ui.common.util.DensityUtil;

public class StampModeClickListener implements View.OnClickListener {
    public final ColorCorrectionActivity activity;

    public StampModeClickListener(ColorCorrectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.compareView.setVisibility(View.GONE);
        activity.compareBtn.setVisibility(View.VISIBLE);
        // The compare button sits 190 dp in here, against 120 dp in repair mode.
        ColorCorrectionActivity.setCompareMargin(activity, DensityUtil.dpToPx(190.0f));
        activity.saveButton.setVisibility(View.GONE);
        activity.mode = 2;
        activity.currentState.setFunction(ColorCorrectionActivity.functionName.Stamp);
        activity.stampBar.setVisibility(View.VISIBLE);
        activity.stampView.setVisibility(View.VISIBLE);
        activity.stampLayout.setVisibility(View.VISIBLE);
        activity.gpuImageView.setVisibility(View.GONE);
        activity.showDoneBar();
        activity.stampSelectImg.setActivated(true);
        activity.stampSelectTv.setTextColor(activity.getResources().getColor(ColorIds.accent_color));
        activity.stampUndoBtn.setEnabled(false);
        activity.stampUndoTv.setTextColor(activity.getResources().getColor(ColorIds.white_text_color));
        activity.stampRedoBtn.setEnabled(false);
        activity.stampRedoTv.setTextColor(activity.getResources().getColor(ColorIds.white_text_color));
        // Clone and erase modes are both cleared, so the view starts in select with only the
        // select control highlighted.
        activity.stampView.setCloneMode(false);
        activity.stampView.setEraseMode(false);
        activity.stampEraseImg.setActivated(false);
        activity.stampEraseTv.setTextColor(activity.getResources().getColor(ColorIds.white_text_color));
        PhotoStampView stampViewObj = activity.stampView;
        // Hiding the cursor needs an invalidate call so the view redraws without the cursor
        // straight away.
        stampViewObj.showCursor = false;
        stampViewObj.invalidate();
        activity.stampView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // If setBitmap or any gesture setting throws, the exception is swallowed and
                    // the remaining settings lines are skipped.
                    activity.stampView.setBitmap(activity.currentBitmap);
                    Settings settings = activity.stampLayout.getController().settings;
                    // Uses the same limits as repair mode: zoom up to 4x, pan and zoom on,
                    // rotation off, no overscroll, and an overzoom factor of 2.
                    settings.maxZoom = 4.0f;
                    settings.doubleTapZoom = -1.0f;
                    settings.panEnabled = true;
                    settings.zoomEnabled = true;
                    settings.rotationEnabled = false;
                    settings.setOverscrollDistance(0.0f, 0.0f);
                    settings.setOverzoomFactor(2.0f);
                } catch (Exception ex) {
                }
            }
        });
        activity.stampSelectImg.setActivated(true);
        activity.selectedKindTv.setText(StringRes.stamp_function);
    }
}
