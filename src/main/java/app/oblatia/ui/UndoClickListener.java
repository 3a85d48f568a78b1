/*
 * Reverses the latest step on the centre-point list and on the photo view's parameter history.
 * Each removed entry moves to its redo list, so RedoClickListener can restore it.
 */
package app.oblatia.ui;

import android.graphics.Point;
import android.view.View;

import com.bramerel.oblatia.AdjustLegActivity;
import com.bramerel.oblatia.PlumpBreastView;

public class UndoClickListener implements View.OnClickListener {

    public final AdjustLegActivity activity;

    public UndoClickListener(AdjustLegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.points.size() > 0) {
            PlumpBreastView plumpBreastView = activity.breastView;
            int i = activity.pointIndex;
            Point index = null;
            // With pointIndex 0, nothing is removed and setCentrePoint gets null. Otherwise, e.g.
            // with pointIndex 2, points[2] moves to redoPoints, pointIndex becomes 1, and the new
            // last point becomes the centre.
            if (i > 0) {
                activity.redoPoints.add(activity.points.get(i));
                activity.points.remove(activity.pointIndex);
                activity.pointIndex--;
                index = activity.points.get(activity.points.size() - 1);
            }
            plumpBreastView.setCentrePoint(index);
        }

        if (activity.photoView.historyIndex > 0) {
            activity.photoView.redoHistory.add(activity.photoView.history.get(activity.photoView.historyIndex));
            activity.photoView.history.remove(activity.photoView.historyIndex);
            Object object = activity.photoView.history.get(activity.photoView.historyIndex - 1);
            float[] fArr = activity.photoView.params;
            // params is restored from the entry below the removed one, again leaving its last slot
            // untouched. The entry must be a float array, or arraycopy throws.
            System.arraycopy(object, 0, fArr, 0, fArr.length - 1);
            activity.photoView.historyIndex--;
            activity.photoView.applyParams();
            activity.photoView.paramsChanged = true;
            activity.photoView.needRedraw = true;
            activity.photoView.refreshView();
        }

        activity.updateNavButtons();

        AdjustLegActivity.resetSlimBody(activity);
        AdjustLegActivity.resetPlumper(activity);
        AdjustLegActivity.resetSlimWaist(activity);
    }
}
