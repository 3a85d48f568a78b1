/*
 * Switches the filter list to the black-and-white pack when its tab is clicked. The click passes a
 * FilterPrefs check on pack entry 1 and an already-selected test. It then presses
 * backToTypeButton, repaints the tab labels so only this one looks selected, and leaves
 * blackWhiteTabSelected as the only true flag of fifteen. Next it builds a new
 * BlackWhiteFilterAdapter from the fragment's thumbnail, registers it, restores the applied row if
 * that row belongs to this pack, and shows the list. All state it reads or writes lives on the
 * shared FilterListFragment.
 */
package app.collage.listener.fragment;

import android.view.View;

import app.camera.listeners.FilterPrefs;
import app.promo.ui.ImageUtils;
import app.resources2.DrawableRes;

import com.telvivo.photolib.collage.fragment.FilterListFragment;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.BlackWhiteFilterAdapter;

public class BlackWhiteFilterClickListener implements View.OnClickListener {

    public final FilterListFragment fragment;

    public BlackWhiteFilterClickListener(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 未通过检查时不切换分类
		if (!FilterPrefs.canUseFilterPack(fragment.getActivity(), FilterPrefs.filterPacks.get(1))){
            // canUseFilterPack refused filterPacks entry 1; no tab state has been touched yet.
            return;
        }
        // This test runs after the pack check, so a repeat click still runs that check. Returning
        // here keeps a repeat click from rebuilding the adapter.
        if (fragment.blackWhiteTabSelected) {
            return;
        }

        // The button's own click handler runs before any tab is repainted. A null button is
        // skipped.
        if (fragment.backToTypeButton != null) {
            fragment.backToTypeButton.performClick();
        }

        // Each label is null-checked on its own, so a missing label does not stop the others. Only
        // blackWhiteTabText gets item_tab_select_bg.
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
            fragment.blackWhiteTabText.setBackgroundResource(DrawableRes.item_tab_select_bg);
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
            fragment.seasonTabText.setBackgroundResource(DrawableRes.item_tab_bg);


        // Exactly one flag ends up true, and the early return above depends on that. The field
        // halo is cleared like the others.
        fragment.vintageTabSelected = false;
        fragment.fruitTabSelected = false;
        fragment.artTabSelected = false;
        fragment.halo = false;
        fragment.outsideRTabSelected = false;
        fragment.blackWhiteTabSelected = true;

        fragment.lifeTabSelected = false;
        fragment.portraitBTabSelected = false;
        fragment.portraitMTabSelected = false;
        fragment.seasideTabSelected = false;
		fragment.foodieTabSelected = false;
		fragment.stillLifeTabSelected = false;
        fragment.architectureTabSelected = false;
        fragment.outsideVTabSelected = false;
        fragment.seasonTabSelected = false;
        // Create the adapter for this tab
        fragment.prepareThumbnail();
        // prepareThumbnail runs first because the adapter is built from thumbnailBitmap. Each
        // switch replaces blackWhiteAdapter with a new instance.
        fragment.blackWhiteAdapter = new BlackWhiteFilterAdapter(fragment.getContext(), fragment.thumbnailBitmap, fragment);
        fragment.blackWhiteAdapter.secondIcon = fragment.activity.secondIcon;
        fragment.blackWhiteAdapter.iconOption = fragment.activity.compareButton;
        // With a null map the adapter is still shown but not stored. Otherwise it overwrites the
        // FilterMode.BlackWhite entry.
        if (fragment.filterAdapters != null) {
            fragment.filterAdapters.put(FilterListFragment.FilterMode.BlackWhite, fragment.blackWhiteAdapter);
        }
        
        // selectedIndex is copied only when the applied filter is in this pack. For example, an
        // applied BlackWhite filter at index 3 is highlighted again when the user returns. Other
        // packs keep the new adapter's own value.
        if (fragment.currentMode == FilterListFragment.FilterMode.BlackWhite) {
            fragment.blackWhiteAdapter.selectedIndex = fragment.selectedIndex;
            fragment.blackWhiteAdapter.notifyDataSetChanged();
        }
        
        fragment.filterList.setAdapter(fragment.blackWhiteAdapter);
        
        fragment.filterListLayout.setVisibility(View.VISIBLE);
        fragment.getContext();
        ImageUtils.onResume();
    }
}
