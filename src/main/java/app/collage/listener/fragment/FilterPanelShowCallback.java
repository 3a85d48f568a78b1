/*
 * On success it hides the halo download icon and, if the fragment is visible, selects the halo tab
 * and shows its filters. Start and failure are ignored.
 */
package app.collage.listener.fragment;

import android.view.View;

import com.telvivo.photolib.collage.fragment.FilterListFragment;
import editimage.callbacks.panel.FilterPanelCallback;

public class FilterPanelShowCallback implements FilterPanelCallback {

    public final FilterListFragment fragment;

    public FilterPanelShowCallback(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        if (fragment.haloDownloadIcon != null) {
            fragment.haloDownloadIcon.setVisibility(View.GONE);
        }

        // While the fragment is not visible only the icon changes, and the tab and list are left
        // alone.
        if (!fragment.isVisible()) {
            return;
        }

        fragment.selectHaloTab();
        fragment.filterListLayout.setVisibility(View.VISIBLE);
        fragment.showHaloFilters();
    }

    @Override
    public void onStart() {
        // 空实现，不需要处理
    }

    @Override
    public void onFailure() {
        // 空实现，不需要处理
    }
}
