package app.clipboard;

import android.view.View;

import com.bramerel.clipboard.ClipboardBgFragment;

/**
 * The background panel's light pack download: toggles the fragment's downloadLightButton, and refresh opens the
 * pack's tab while the fragment is visible.
 */
public class ClipboardTypeThreeListener implements BorderPanelController {
    public final ClipboardBgFragment fragment;

    public ClipboardTypeThreeListener(ClipboardBgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void show() {
        fragment.downloadLightButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        fragment.downloadLightButton.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        if (fragment.isVisible()) {
            ClipboardBgFragment.openTypeThree(fragment);
        }
    }
}
