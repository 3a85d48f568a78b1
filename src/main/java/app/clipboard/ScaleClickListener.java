/*
 * Supplies PanelClickListener with the ratio panel's parts: the activity's scaleFragmentLayout, a
 * ClipboardScaleFragment kept on the activity and made on first need, and its commit button.
 */
package app.clipboard;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bramerel.clipboard.ClipboardActivity;
import com.bramerel.clipboard.ClipboardScaleFragment;

/** The ratio button: opens the ratio panel. */
public class ScaleClickListener extends PanelClickListener {
    public ScaleClickListener(ClipboardActivity activity) {
        super(activity);
    }

    @Override
    public FrameLayout getLayout() {
        return activity.scaleFragmentLayout;
    }

    @Override
    public Fragment getFragment() {
        if (activity.scaleFragment == null) {
            activity.scaleFragment = new ClipboardScaleFragment();
        }
        // Set on every call, so a kept fragment is tied to this activity again.
        activity.scaleFragment.clipboardActivity = activity;
        return activity.scaleFragment;
    }

    @Override
    public View getCommitButton() {
        return activity.scaleFragment == null ? null : activity.scaleFragment.commitButton;
    }

    /**
     * Does nothing: no activity flag follows this panel, and only the layout's visibility shows
     * whether it is open.
     */
    @Override
    public void setOpen(boolean open) {
    }
}
