/*
 * Replays the most recently undone step on two separate stacks: the activity's centre points and
 * the photo view's parameter history. It then updates the nav buttons and calls the three reset
 * helpers.
 */
package app.oblatia.ui;

import android.graphics.Point;
import android.view.View;

import com.bramerel.oblatia.AdjustLegActivity;
import com.bramerel.oblatia.PlumpBreastView;

public class RedoClickListener implements View.OnClickListener {

    public final AdjustLegActivity activity;

    public RedoClickListener(AdjustLegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The point stack is popped only when it is non-empty. The last redo point is appended to
        // points and becomes the breast view's centre.
        if (activity.redoPoints.size() > 0) {

            PlumpBreastView plumpBreastView = activity.breastView;

            Point index = null;

            int i = activity.redoPoints.size() - 1;
            if (i >= 0) {
                index = activity.redoPoints.get(i);
                activity.redoPoints.remove(i);
                activity.pointIndex++;
                activity.points.add(index);
            }
            plumpBreastView.setCentrePoint(index);
        }

        int i = activity.photoView.redoHistory.size() - 1;
        if (i >= 0) {
            float[] fArr = activity.photoView.redoHistory.get(i);
            float[] fArr2 = activity.photoView.params;
            // Only length minus one elements are copied, so the last slot of params keeps its
            // current value. With a length of 5, for example, indexes 0 to 3 are restored.
            System.arraycopy(fArr, 0, fArr2, 0, fArr2.length - 1);
            activity.photoView.redoHistory.remove(i);
            activity.photoView.historyIndex++;
            // A copy of the popped array is pushed onto history, not the array itself.
            activity.photoView.history.add(fArr.clone());
            activity.photoView.applyParams();
            activity.photoView.refreshView();
        }

        activity.updateNavButtons();

        AdjustLegActivity.resetSlimWaist(activity);
        AdjustLegActivity.resetSlimBody(activity);
        AdjustLegActivity.resetPlumper(activity);

    }

}
