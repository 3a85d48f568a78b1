/*
 * Switches the filter list to the Season pack on a tab click, provided FilterPrefs allows pack
 * entry 10 and the tab is not already selected. It presses backToTypeButton, repaints all tab
 * labels so only seasonTabText shows item_tab_select_bg, and sets seasonTabSelected as the sole
 * true flag. It then builds a new SeasonFilterAdapter from the prepared thumbnail and stores it
 * under FilterMode.Season. If the applied filter is in this pack, the applied row is restored, and
 * the list is shown. The listener keeps no state of its own beyond the fragment reference.
 */
package app.collage.listener.fragment;

import android.view.View;

import app.camera.listeners.FilterPrefs;
import app.promo.ui.ImageUtils;
import app.resources2.DrawableRes;

import com.telvivo.photolib.collage.fragment.FilterListFragment;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.SeasonFilterAdapter;

public class SeasonFilterClickListener implements View.OnClickListener {

    public final FilterListFragment fragment;

    public SeasonFilterClickListener(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 未通过检查时不切换分类
		if (!FilterPrefs.canUseFilterPack(fragment.getActivity(), FilterPrefs.filterPacks.get(10))) {
			// canUseFilterPack refused filterPacks entry 10; nothing has been changed yet.
			return;
		}
        // The pack check has already passed by this point. Returning here keeps a second click on
        // the active tab from rebuilding the adapter.
        if (fragment.seasonTabSelected) {
            return;
        }

        // The button's handler runs before the labels and flags below are changed. A null button
        // is skipped.
        if (fragment.backToTypeButton != null) {
            fragment.backToTypeButton.performClick();
        }

        // Every label is guarded against null on its own. Only the Season label gets the selected
        // background.
        if (fragment.vintageTabText != null)
            fragment.vintageTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.fruitTabText != null)
            fragment.fruitTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.artTabText != null)

            fragment.artTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.haloTabText != null)
            fragment.haloTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.outsideRTabText != null)
            fragment.outsideRTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.blackWhiteTabText != null)
            fragment.blackWhiteTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.lifeTabText != null)
            fragment.lifeTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.portraitBTabText != null)
            fragment.portraitBTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.portraitMTabText != null)
            fragment.portraitMTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.seasideTabText != null)
            fragment.seasideTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.foodieTabText != null)
            fragment.foodieTabText.setBackgroundResource(DrawableRes.item_tab_bg);
		if (fragment.stillLifeTabText != null)
			fragment.stillLifeTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.architectureTabText != null)
            fragment.architectureTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.outsideVTabText != null)
            fragment.outsideVTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.seasonTabText != null)
            fragment.seasonTabText.setBackgroundResource(DrawableRes.item_tab_select_bg);


        // The flags end with seasonTabSelected as the single true value, which the early return
        // above relies on.
        fragment.vintageTabSelected = false;
        fragment.fruitTabSelected = false;
        fragment.artTabSelected = false;
        fragment.halo = false;
        fragment.outsideRTabSelected = false;
        fragment.blackWhiteTabSelected = false;

        fragment.lifeTabSelected = false;
        fragment.portraitBTabSelected = false;
        fragment.portraitMTabSelected = false;
        fragment.seasideTabSelected = false;
		fragment.foodieTabSelected = false;
		fragment.stillLifeTabSelected = false;
        fragment.architectureTabSelected = false;
        fragment.outsideVTabSelected = false;
        fragment.seasonTabSelected = true;
        // Create the adapter for this tab
        fragment.prepareThumbnail();
        // prepareThumbnail must precede this line because thumbnailBitmap is passed in.
        // seasonAdapter is recreated on every switch.
        fragment.seasonAdapter = new SeasonFilterAdapter(fragment.getContext(), fragment.thumbnailBitmap, fragment);
        fragment.seasonAdapter.secondIcon = fragment.activity.secondIcon;
        fragment.seasonAdapter.iconOption = fragment.activity.compareButton;
        // A null map leaves the adapter unstored but still displayed. Otherwise the Season entry
        // is replaced.
        if (fragment.filterAdapters != null) {
            fragment.filterAdapters.put(FilterListFragment.FilterMode.Season, fragment.seasonAdapter);
        }
        
        // Selection is restored only under FilterMode.Season. For example, an applied Season
        // filter at index 1 appears selected again. In other modes selectedIndex is left as the
        // new adapter has it.
        if (fragment.currentMode == FilterListFragment.FilterMode.Season) {
            fragment.seasonAdapter.selectedIndex = fragment.selectedIndex;
            fragment.seasonAdapter.notifyDataSetChanged();
        }
        
        fragment.filterList.setAdapter(fragment.seasonAdapter);
        
        fragment.filterListLayout.setVisibility(View.VISIBLE);
        fragment.getContext();
        ImageUtils.onResume();
    }
}
