/*
 * On success it hides the art download icon and, if the fragment is visible, selects the art tab
 * and shows its filters. Start and failure are ignored.
 */
package app.collage.listener.fragment;

import android.view.View;

import com.telvivo.photolib.collage.fragment.FilterListFragment;

/**
 * Art分类回调
 */
public class FilterPanelHideCallback implements editimage.callbacks.panel.FilterPanelCallback {

    public final FilterListFragment fragment;

    public FilterPanelHideCallback(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // The icon is hidden before the visibility check, so it is updated even when the fragment
        // is off screen.
        if (fragment.artDownloadIcon != null) {
            fragment.artDownloadIcon.setVisibility(View.GONE);
        }

        if (!fragment.isVisible()) {
            return;
        }

        fragment.selectArtTab();
        fragment.filterListLayout.setVisibility(View.VISIBLE);
        fragment.showArtFilters();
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
