package app.oblatia.ui;

import android.graphics.Point;
import android.view.View;

import com.bramerel.oblatia.AdjustLegActivity;
import com.bramerel.oblatia.PlumpBreastView;

/**
 * Reverses one undo step on each stack independently, taking the most recently undone item first.
 */
public class RedoClickListener implements View.OnClickListener {

    public final AdjustLegActivity activity;

    public RedoClickListener(AdjustLegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.redoCentrePoints.size() > 0) {

            PlumpBreastView plumpBreastView = activity.plumpBreastView;

            Point index = null;

            // This pops the last entry, so redo replays points in the reverse order that undo
            // pushed them.
            int i = activity.redoCentrePoints.size() - 1;
            if (i >= 0) {
                index = activity.redoCentrePoints.get(i);
                activity.redoCentrePoints.remove(i);
                activity.centrePointIndex++;
                activity.centrePoints.add(index);
            }
            plumpBreastView.setCentrePoint(index);
        }

        int i = activity.surfaceView.redoHistory.size() - 1;
        if (i >= 0) {
            float[] fArr = activity.surfaceView.redoHistory.get(i);
            float[] fArr2 = activity.surfaceView.params;
            // As in undo, only length - 1 floats are copied into params. history stores a clone,
            // so it keeps its own array separate from the one removed from redoHistory.
            System.arraycopy(fArr, 0, fArr2, 0, fArr2.length - 1);
            activity.surfaceView.redoHistory.remove(i);
            activity.surfaceView.historyIndex++;
            activity.surfaceView.history.add(fArr.clone());
            activity.surfaceView.applyParams();
            activity.surfaceView.refreshView();
        }

        activity.updateControls();

        AdjustLegActivity.refreshSaveButton(activity);
        AdjustLegActivity.refreshUndoButton(activity);
        AdjustLegActivity.refreshRedoButton(activity);

    }

}
