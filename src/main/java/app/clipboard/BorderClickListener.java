/*
 * Supplies PanelClickListener with the border panel's parts: the activity's borderFragmentLayout
 * as container, a ClipboardBorderFragment kept on the activity and made on first need, that
 * fragment's commit button, and the open state, which goes to the activity's isShapePanelOpen
 * flag.
 */
package app.clipboard;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bramerel.clipboard.ClipboardActivity;
import com.bramerel.clipboard.ClipboardBorderFragment;

/** The border button: opens the current sticker's border panel. */
public class BorderClickListener extends PanelClickListener {
    public BorderClickListener(ClipboardActivity activity) {
        super(activity);
    }

    @Override
    public FrameLayout getLayout() {
        return activity.borderFragmentLayout;
    }

    @Override
    public Fragment getFragment() {
        if (activity.borderFragment == null) {
            activity.borderFragment = new ClipboardBorderFragment();
        }
        // Set on every call, so a fragment kept from earlier is tied to this activity again.
        activity.borderFragment.clipboardActivity = activity;
        return activity.borderFragment;
    }

    @Override
    public View getCommitButton() {
        // Null before the first open; PanelClickListener then hides the layout itself.
        return activity.borderFragment == null ? null : activity.borderFragment.commitButton;
    }

    @Override
    public void setOpen(boolean open) {
        activity.isShapePanelOpen = open;
    }
}
