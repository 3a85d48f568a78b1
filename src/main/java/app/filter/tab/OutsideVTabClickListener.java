package app.filter.tab;

import android.view.View;

import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.OutsideVFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;

import app.camera.listeners.FilterPrefs;
import app.common.util.StringUtils;
import app.promo.ui.ImageUtils;
import app.resources2.DrawableRes;

/**
 * Click handler for the tab labelled outsideVTab. It highlights that label, clears every other
 * tab's highlight and flag, and puts a newly built OutsideVFilterAdapter into the list.
 */
public class OutsideVTabClickListener implements View.OnClickListener {

    public final FilterListFragment fragment;

    public OutsideVTabClickListener(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Unless the pack at index 9 of FilterPrefs.filterPacks can be used the click does nothing: no
        // highlight, no flag change, no list change.
        if (!FilterPrefs.canUseFilterPack(fragment.getActivity(),
                FilterPrefs.filterPacks.get(9))) {
            return;
        }
        // A repeated click on the active tab stops here, so the adapter is not rebuilt and the
        // current selection is kept.
        if (fragment.outsideVTabSelected)
            return;
        // The back button's handler runs before any flag changes, so it still sees the previous tab
        // as active.
        if (fragment.backButton != null)
            fragment.backButton.performClick();
        if (fragment.vintageTab != null)
            fragment.vintageTab.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.fruitTab != null)
            fragment.fruitTab.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.artTab != null)
            fragment.artTab.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.haloTab != null)
            fragment.haloTab.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.outsideRTab != null)
            fragment.outsideRTab.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.blackWhiteTab != null)
            fragment.blackWhiteTab.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.lifeTab != null)
            fragment.lifeTab.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.portraitBTab != null)
            fragment.portraitBTab.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.portraitMTab != null)
            fragment.portraitMTab.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.seasideTab != null)
            fragment.seasideTab.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.foodieATab != null)
            fragment.foodieATab.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.stillLifeTab != null)
            fragment.stillLifeTab.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.architectureTab != null)
            fragment.architectureTab.setBackgroundResource(DrawableRes.item_tab_bg);
        // The art check comes before the poster check, so the art highlight wins if both hold.
        if (StringUtils.isArtTab(fragment)) {
            if (fragment.outsideVTab != null)
                fragment.outsideVTab.setBackgroundResource(DrawableRes.art_item_tab_select_bg);
        } else if (StringUtils.isPosterTab(fragment)) {
            if (fragment.outsideVTab != null)
                fragment.outsideVTab.setBackgroundResource(DrawableRes.poster_item_tab_select_bg);
        } else {
            if (fragment.outsideVTab != null)
                fragment.outsideVTab.setBackgroundResource(DrawableRes.item_tab_select_bg);
        }
        if (fragment.seasonTab != null)
            fragment.seasonTab.setBackgroundResource(DrawableRes.item_tab_bg);

        // All other tab flags are cleared, seasonTabSelected included below, so only this tab reads as
        // active.
        fragment.vintageTabSelected = false;
        fragment.fruitTabSelected = false;
        fragment.artTabSelected = false;
        fragment.haloTabSelected = false;
        fragment.outsideRTabSelected = false;
        fragment.blackWhiteTabSelected = false;
        fragment.lifeTabSelected = false;
        fragment.portraitBTabSelected = false;
        fragment.portraitMTabSelected = false;
        fragment.seasideTabSelected = false;
        fragment.foodieATabSelected = false;
        fragment.stillLifeTabSelected = false;
        fragment.architectureTabSelected = false;

        fragment.outsideVTabSelected = true;
        fragment.seasonTabSelected = false;

        // The preview image must be ready before the adapter is built from it.
        fragment.resetFilterState();
        fragment.outsideVAdapter = new OutsideVFilterAdapter(fragment.getContext(),
                fragment.previewImage, fragment);

        fragment.outsideVAdapter.secondIcon = fragment.activity.secondIcon;
        fragment.outsideVAdapter.iconOption = fragment.activity.originalCompareButton;

        // A null cache is skipped. Otherwise any adapter stored earlier for this mode is replaced
        // by the new one.
        if (fragment.filterAdapterMap != null) {
            fragment.filterAdapterMap.put(FilterListFragment.FilterMode.Outside_v, fragment.outsideVAdapter);
        }

        // The previous selection carries over only if currentFilterMode is already this tab's mode.
        if (fragment.currentFilterMode == FilterListFragment.FilterMode.Outside_v) {
            fragment.outsideVAdapter.selectedIndex = fragment.selectedFilter;
            fragment.outsideVAdapter.notifyDataSetChanged();
        }

        fragment.filterRecyclerView.setAdapter(fragment.outsideVAdapter);
        fragment.filterListLayout.setVisibility(View.VISIBLE);

        fragment.getContext();
        ImageUtils.onResume();
    }
}
