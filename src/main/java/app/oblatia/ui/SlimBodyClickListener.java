package app.oblatia.ui;

import android.view.View;

import com.bramerel.oblatia.AdjustLegActivity;

import camera.os.cam.editor.R;

/**
 * Opens a body shape tool from the menu: step 1 slim body (this one), 2 plumper, 3 longer legs,
 * 4 tattoo. Its panel and the view that marks the part to change show, the menu gives way to
 * done and cancel, and undo and redo start from the photo as it is.
 */
public class SlimBodyClickListener implements View.OnClickListener {
    public final AdjustLegActivity activity;
    public final int step;
    public final View panel;
    public final View marker;
    public final int title;

    public SlimBodyClickListener(AdjustLegActivity activity) {
        this(activity, 1, activity.slimWaistLayout, activity.slimWaistView, R.string.oblatia_slim_body);
    }

    public SlimBodyClickListener(AdjustLegActivity activity, int step, View panel, View marker, int title) {
        this.activity = activity;
        this.step = step;
        this.panel = panel;
        this.marker = marker;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        if (activity.photoView.bitmap == null) {
            return;
        }
        activity.stepIndex = step;
        activity.selectedKindLayout.setVisibility(View.GONE);
        activity.compareView.setVisibility(View.GONE);
        activity.doneOrCancelLayout.setVisibility(View.VISIBLE);
        activity.selectedKindText.setText(title);
        panel.setVisibility(View.VISIBLE);
        marker.setVisibility(View.VISIBLE);
        activity.photoView.newSession();
        activity.points.clear();
        activity.redoPoints.clear();
        activity.pointIndex = -1;
        activity.pointCount = 0;
        activity.addPoint(activity.breastView.getCentrePoint());
        activity.lastButton.setVisibility(View.VISIBLE);
        activity.nextButton.setVisibility(View.VISIBLE);
        activity.updateNavButtons();
    }
}
