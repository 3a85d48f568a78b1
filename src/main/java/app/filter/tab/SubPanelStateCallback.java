/*
 * Mirrors the main panel callback for the sub panel: subHandle is hidden while the panel is open
 * and shown again on close, and on open the sub panel is opened, shown and refreshed.
 */
package app.filter.tab;

import android.view.View;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;

import app.filter.panel.callback.FilterPanelCallback;

public class SubPanelStateCallback implements FilterPanelCallback {

    public final FilterListFragment fragment;

    public SubPanelStateCallback(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPanelOpened() {
        if (fragment.subHandle != null) {
            fragment.subHandle.setVisibility(View.GONE);
        }
        // subHandle is already hidden before this check, so an invisible fragment still loses its
        // handle.
        if (!fragment.isVisible()) {
            return;
        }
        fragment.openSubPanel();
        fragment.filterPanel.setVisibility(View.VISIBLE);
        fragment.refreshSubPanel();
    }

    @Override
    public void onPanelClosed() {
        if (fragment.subHandle != null) {
            fragment.subHandle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPanelIdle() {
    }
}
