/*
 * Dismisses the color picker and its color view without reading or applying a color. It clears all
 * four panel-open flags and leaves the panel layouts themselves as they are.
 */
package app.clipboard;

import android.view.View;

import com.bramerel.clipboard.ClipboardActivity;

public class ClipboardResetClickListener implements View.OnClickListener {
    public final ClipboardActivity activity;

    public ClipboardResetClickListener(ClipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.colorView.setVisibility(View.GONE);
        activity.pickColorLayout.setVisibility(View.GONE);
        activity.isBgPanelOpen = false;
        activity.isBorderPanelOpen = false;
        activity.isShapePanelOpen = false;
        activity.isFramePanelOpen = false;
    }
}
