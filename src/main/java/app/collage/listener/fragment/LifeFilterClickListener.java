/*
 * Moves the filter list to the Life pack when its tab is clicked, once FilterPrefs allows pack
 * entry 2 and the tab is not already active. It first presses backToTypeButton, then marks only
 * lifeTabText as selected and sets lifeTabSelected as the single true flag. A new
 * LifeFilterAdapter is built from the fragment's thumbnail and registered under FilterMode.Life.
 * If this pack holds the applied filter, its row is reselected and the list is shown. All shared
 * state sits on the FilterListFragment passed in.
 */
package app.collage.listener.fragment;

import android.view.View;

import app.camera.listeners.FilterPrefs;
import app.promo.ui.ImageUtils;
import app.resources2.DrawableRes;

import com.telvivo.photolib.collage.fragment.FilterListFragment;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.LifeFilterAdapter;

public class LifeFilterClickListener implements View.OnClickListener {

    public final FilterListFragment fragment;

    public LifeFilterClickListener(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 未通过检查时不切换分类
		if (!FilterPrefs.canUseFilterPack(fragment.getActivity(), FilterPrefs.filterPacks.get(2))) {
			// canUseFilterPack refused filterPacks entry 2; nothing has changed yet.
			return;
		}
        // The pack check already ran, so a repeat click still runs it. Returning here stops a
        // repeat click from replacing the adapter and losing its state.
        if (fragment.lifeTabSelected) {
            return;
        }

        // Any handler on this button runs before the tabs change. If the button is null, this step
        // is skipped.
        if (fragment.backToTypeButton != null) {
            fragment.backToTypeButton.performClick();
        }

        // Each label is guarded separately, so a null label only skips itself. lifeTabText is the
        // one given item_tab_select_bg.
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
            fragment.lifeTabText.setBackgroundResource(DrawableRes.item_tab_select_bg);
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


        // These flags must end with a single true value, because the early return above reads
        // lifeTabSelected.
        fragment.vintageTabSelected = false;
        fragment.fruitTabSelected = false;
        fragment.artTabSelected = false;
        fragment.halo = false;
        fragment.outsideRTabSelected = false;
        fragment.blackWhiteTabSelected = false;

        fragment.lifeTabSelected = true;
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
        // thumbnailBitmap is refreshed by prepareThumbnail just before being passed here.
        // lifeAdapter is a new object on every switch.
        fragment.lifeAdapter = new LifeFilterAdapter(fragment.getContext(), fragment.thumbnailBitmap, fragment);
        fragment.lifeAdapter.secondIcon = fragment.activity.secondIcon;
        fragment.lifeAdapter.iconOption = fragment.activity.compareButton;
        // When filterAdapters is null the adapter is used but not kept. Otherwise any earlier Life
        // entry is overwritten.
        if (fragment.filterAdapters != null) {
            fragment.filterAdapters.put(FilterListFragment.FilterMode.Life, fragment.lifeAdapter);
        }
        
        // The previous pick is restored only if currentMode is Life. For example, an applied Life
        // filter at index 5 shows as selected again. Under any other mode the adapter keeps its
        // own selectedIndex.
        if (fragment.currentMode == FilterListFragment.FilterMode.Life) {
            fragment.lifeAdapter.selectedIndex = fragment.selectedIndex;
            fragment.lifeAdapter.notifyDataSetChanged();
        }
        
        fragment.filterList.setAdapter(fragment.lifeAdapter);
        
        fragment.filterListLayout.setVisibility(View.VISIBLE);
        fragment.getContext();
        ImageUtils.onResume();
    }
}
