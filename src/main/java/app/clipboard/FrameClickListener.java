/*
 * Supplies PanelClickListener with the frame panel's parts: the activity's frameFragmentLayout as
 * container, a ClipboardFrameFragment kept on the activity and made on first need, that fragment's
 * commit button, and the activity's isFramePanelOpen flag.
 */
package app.clipboard;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bramerel.clipboard.ClipboardActivity;
import com.bramerel.clipboard.ClipboardFrameFragment;

/** The frame button: opens the frames and templates panel. */
public class FrameClickListener extends PanelClickListener {
    public FrameClickListener(ClipboardActivity activity) {
        super(activity);
    }

    @Override
    public FrameLayout getLayout() {
        return activity.frameFragmentLayout;
    }

    @Override
    public Fragment getFragment() {
        if (activity.frameFragment == null) {
            activity.frameFragment = new ClipboardFrameFragment();
        }
        // Set on every call, so a fragment kept from earlier is tied to this activity again.
        activity.frameFragment.clipboardActivity = activity;
        return activity.frameFragment;
    }

    @Override
    public View getCommitButton() {
        // Null before the first open; in that case PanelClickListener closes the panel by hiding
        // its layout.
        return activity.frameFragment == null ? null : activity.frameFragment.commitButton;
    }

    @Override
    public void setOpen(boolean open) {
        activity.isFramePanelOpen = open;
    }
}
