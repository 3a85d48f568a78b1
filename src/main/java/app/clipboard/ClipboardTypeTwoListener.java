package app.clipboard;

import android.view.View;

import com.bramerel.clipboard.ClipboardBgFragment;

/**
 * The background panel's dream pack download: toggles the fragment's downloadDreamButton, and refresh opens the
 * pack's tab while the fragment is visible.
 */
public class ClipboardTypeTwoListener implements BorderPanelController {
    public final ClipboardBgFragment fragment;

    public ClipboardTypeTwoListener(ClipboardBgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void show() {
        fragment.downloadDreamButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        fragment.downloadDreamButton.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        if (fragment.isVisible()) {
            ClipboardBgFragment.openTypeTwo(fragment);
        }
    }
}
