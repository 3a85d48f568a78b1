/*
 * Shows and hides the fragment's graphicDownload view, and reloads its graphic backgrounds through
 * the fragment's static openGraphicBackgrounds, but only while the fragment is visible.
 */
package app.clipboard;

import android.view.View;

import com.bramerel.clipboard.ClipboardBorderFragment;

public class BorderSizePanelController implements BorderPanelController {
    public final ClipboardBorderFragment fragment;

    public BorderSizePanelController(ClipboardBorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void show() {
        fragment.graphicDownload.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        fragment.graphicDownload.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        // A fragment that is not visible skips the reload, so a hidden panel starts no loading.
        if(!fragment.isVisible()) {
            return;
        }
        ClipboardBorderFragment.openGraphicBackgrounds(fragment);
    }
}
