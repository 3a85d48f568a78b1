/*
 * Shows and hides the fragment's dreamDownload view, and reloads its dream backgrounds through the
 * fragment's static openDreamBackgrounds, but only while the fragment is visible.
 */
package app.clipboard;

import android.view.View;

import com.bramerel.clipboard.ClipboardBorderFragment;

public class BorderOptionsPanelController implements BorderPanelController {
    public final ClipboardBorderFragment fragment;

    public BorderOptionsPanelController(ClipboardBorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void show() {
        fragment.dreamDownload.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        fragment.dreamDownload.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        // A fragment that is not visible skips the reload, so a hidden panel starts no loading.
        if(!fragment.isVisible()) {
            return;
        }
        ClipboardBorderFragment.openDreamBackgrounds(fragment);
    }
}
