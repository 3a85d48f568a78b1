/*
 * Shows and hides the fragment's lightDownload view, and reloads its light backgrounds through the
 * fragment's static openLightBackgrounds, but only while the fragment is visible.
 */
package app.clipboard;

import android.view.View;

import com.bramerel.clipboard.ClipboardBorderFragment;

public class BorderColorPanelController implements BorderPanelController {
    public final ClipboardBorderFragment fragment;

    public BorderColorPanelController(ClipboardBorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void show() {
        fragment.lightDownload.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        fragment.lightDownload.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        // A fragment that is not visible skips the reload, so a hidden panel starts no loading.
        if(!fragment.isVisible()) {
            return;
        }
        ClipboardBorderFragment.openLightBackgrounds(fragment);
    }
}
