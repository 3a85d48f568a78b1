/*
 * Supplies PanelClickListener with the background panel's parts: the activity's bgFragmentLayout
 * as container, a ClipboardBgFragment kept on the activity and made on first need, that fragment's
 * commit button, and the activity's isBgPanelOpen flag.
 */
package app.clipboard;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bramerel.clipboard.ClipboardActivity;
import com.bramerel.clipboard.ClipboardBgFragment;

/** The background button: opens the background panel. */
public class BgClickListener extends PanelClickListener {
    public BgClickListener(ClipboardActivity activity) {
        super(activity);
    }

    @Override
    public FrameLayout getLayout() {
        return activity.bgFragmentLayout;
    }

    @Override
    public Fragment getFragment() {
        if (activity.bgFragment == null) {
            activity.bgFragment = new ClipboardBgFragment();
        }
        // Set on every call, so a fragment kept from earlier is tied to this activity again.
        activity.bgFragment.clipboardActivity = activity;
        return activity.bgFragment;
    }

    @Override
    public View getCommitButton() {
        // Null until the fragment is first made; PanelClickListener then just hides the layout.
        return activity.bgFragment == null ? null : activity.bgFragment.commitButton;
    }

    @Override
    public void setOpen(boolean open) {
        activity.isBgPanelOpen = open;
    }
}
