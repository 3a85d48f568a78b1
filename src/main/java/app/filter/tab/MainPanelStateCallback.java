/*
 * Reacts to the main panel opening and closing by hiding the fragment's mainHandle while it is
 * open and showing it again on close, and on open also opens, shows and refreshes the main panel.
 */
package app.filter.tab;

import android.view.View;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;

import app.filter.panel.callback.FilterPanelCallback;

public class MainPanelStateCallback implements FilterPanelCallback {

    public final FilterListFragment fragment;

    public MainPanelStateCallback(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPanelOpened() {
        if (fragment.mainHandle != null) {
            fragment.mainHandle.setVisibility(View.GONE);
        }
        // The handle is hidden even when the fragment is not visible; only the open, show and
        // refresh steps are skipped then.
        if (!fragment.isVisible()) {
            return;
        }
        fragment.openMainPanel();
        fragment.filterPanel.setVisibility(View.VISIBLE);
        fragment.refreshMainPanel();
    }

    @Override
    public void onPanelClosed() {
        if (fragment.mainHandle != null) {
            fragment.mainHandle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPanelIdle() {
    }
}
