package app.clipboard;

import android.view.View;

import com.bramerel.clipboard.ClipboardBgFragment;

/**
 * The background panel's graphic pack download: toggles the fragment's downloadGraphicButton, and refresh opens the
 * pack's tab while the fragment is visible.
 */
public class ClipboardTypeFourListener implements BorderPanelController {
    public final ClipboardBgFragment fragment;

    public ClipboardTypeFourListener(ClipboardBgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void show() {
        fragment.downloadGraphicButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        fragment.downloadGraphicButton.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        if (fragment.isVisible()) {
            ClipboardBgFragment.openTypeFour(fragment);
        }
    }
}
