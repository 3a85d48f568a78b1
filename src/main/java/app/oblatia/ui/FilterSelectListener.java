package app.oblatia.ui;

import com.bramerel.oblatia.AdjustLegActivity;

/** Once the photo is shown: places the tools' markers on it and starts the plumper's history. */
public class FilterSelectListener implements Runnable {
    public final AdjustLegActivity activity;

    public FilterSelectListener(AdjustLegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.photoView.fitMatrix();
        activity.imageRect.set(activity.photoView.getImageRect());
        activity.legView.resetArea();
        activity.slimWaistView.resetArea();
        activity.breastView.resetArea();
        activity.breastView.setSize(activity.circleSizeSeek.getProgress());
        activity.addPoint(activity.breastView.getCentrePoint());
    }
}
