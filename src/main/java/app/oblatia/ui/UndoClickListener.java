package app.oblatia.ui;

import android.graphics.Point;
import android.view.View;

import com.bramerel.oblatia.AdjustLegActivity;
import com.bramerel.oblatia.PlumpBreastView;

/**
 * Steps back two separate stacks. One holds the plump breast view's centre points and the other
 * holds the surface's params history. Each stack is checked on its own.
 */
public class UndoClickListener implements View.OnClickListener {

    public final AdjustLegActivity activity;

    public UndoClickListener(AdjustLegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.centrePoints.size() > 0) {
            PlumpBreastView plumpBreastView = activity.plumpBreastView;
            int i = activity.centrePointIndex;
            Point index = null;
            // Index 0 is never removed, so the first centre point always stays. When
            // centrePointIndex is 0, setCentrePoint receives null.
            if (i > 0) {
                activity.redoCentrePoints.add(activity.centrePoints.get(i));
                activity.centrePoints.remove(activity.centrePointIndex);
                activity.centrePointIndex--;
                index = activity.centrePoints.get(activity.centrePoints.size() - 1);
            }
            plumpBreastView.setCentrePoint(index);
        }

        // The current history entry moves to redoHistory and params is restored from the entry
        // before it. Only length - 1 floats are copied, so the last element of params is kept. For
        // example, with a length of 5, 4 are copied.
        if (activity.surfaceView.historyIndex > 0) {
            activity.surfaceView.redoHistory.add(activity.surfaceView.history.get(activity.surfaceView.historyIndex));
            activity.surfaceView.history.remove(activity.surfaceView.historyIndex);
            Object object = activity.surfaceView.history.get(activity.surfaceView.historyIndex - 1);
            float[] fArr = activity.surfaceView.params;
            System.arraycopy(object, 0, fArr, 0, fArr.length - 1);
            activity.surfaceView.historyIndex--;
            activity.surfaceView.applyParams();
            activity.surfaceView.paramsChanged = true;
            activity.surfaceView.needRedraw = true;
            activity.surfaceView.refreshView();
        }

        // The buttons refresh after both stacks have changed, so their enabled states match the
        // new sizes.
        activity.updateControls();

        AdjustLegActivity.refreshUndoButton(activity);
        AdjustLegActivity.refreshRedoButton(activity);
        AdjustLegActivity.refreshSaveButton(activity);
    }
}
