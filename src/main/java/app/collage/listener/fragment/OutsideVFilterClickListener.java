/*
 * Shows the Outside_v filter pack when its tab is clicked, provided FilterPrefs allows pack entry
 * 9 and the tab is not already active. It presses backToTypeButton, repaints all tab labels so
 * only outsideVTabText looks selected, and clears every selection flag except outsideVTabSelected.
 * A fresh OutsideVFilterAdapter is built from the prepared thumbnail, given the activity's
 * secondIcon and compareButton, and saved under FilterMode.Outside_v. If the applied filter is in
 * this pack, its row is reselected before the list is shown. All state is shared through the
 * FilterListFragment.
 */
package app.collage.listener.fragment;

import android.view.View;

import app.camera.listeners.FilterPrefs;
import app.promo.ui.ImageUtils;
import app.resources2.DrawableRes;

import com.telvivo.photolib.collage.fragment.FilterListFragment;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.OutsideVFilterAdapter;

/**
 * Outside V filter tab click
 */
public class OutsideVFilterClickListener implements View.OnClickListener {

    public final FilterListFragment fragment;


    public OutsideVFilterClickListener(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 未通过检查时不切换分类
		if (!FilterPrefs.canUseFilterPack(fragment.getActivity(), FilterPrefs.filterPacks.get(9))) {
			// canUseFilterPack refused filterPacks entry 9; nothing has been changed yet, so the
			// current tab stays as it was.
			return;
		}
        // The pack check comes before this test, so it runs on every click. Returning here avoids
        // recreating the adapter when this tab is already active.
        if (fragment.outsideVTabSelected) {
            return;
        }

        // Whatever this button's handler does completes before the tabs are repainted. A null
        // button is ignored.
        if (fragment.backToTypeButton != null) {
            fragment.backToTypeButton.performClick();
        }

        // Labels are null-checked independently, so one missing label does not block the rest.
        // outsideVTabText alone gets item_tab_select_bg.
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
            fragment.outsideVTabText.setBackgroundResource(DrawableRes.item_tab_select_bg);
        if (fragment.seasonTabText != null)
            fragment.seasonTabText.setBackgroundResource(DrawableRes.item_tab_bg);


        // After this block only outsideVTabSelected holds true, and the early return above relies
        // on that.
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
        fragment.outsideVTabSelected = true;
        fragment.seasonTabSelected = false;
        // Create the adapter for this tab
        fragment.prepareThumbnail();
        // The thumbnail must be prepared first because the constructor takes thumbnailBitmap. Each
        // switch discards the previous outsideVAdapter.
        fragment.outsideVAdapter = new OutsideVFilterAdapter(fragment.getContext(), fragment.thumbnailBitmap, fragment);
        fragment.outsideVAdapter.secondIcon = fragment.activity.secondIcon;
        fragment.outsideVAdapter.iconOption = fragment.activity.compareButton;
        // If the map is null the adapter still goes on screen but is not stored. If the map
        // exists, the Outside_v entry is overwritten.
        if (fragment.filterAdapters != null) {
            fragment.filterAdapters.put(FilterListFragment.FilterMode.Outside_v, fragment.outsideVAdapter);
        }
        
        // The fragment's selectedIndex is copied in only when currentMode is Outside_v. For
        // example, an applied Outside_v filter at index 4 is marked again on return. Other modes
        // keep the adapter's own value.
        if (fragment.currentMode == FilterListFragment.FilterMode.Outside_v) {
            fragment.outsideVAdapter.selectedIndex = fragment.selectedIndex;
            fragment.outsideVAdapter.notifyDataSetChanged();
        }
        
        fragment.filterList.setAdapter(fragment.outsideVAdapter);
        
        fragment.filterListLayout.setVisibility(View.VISIBLE);
        fragment.getContext();
        ImageUtils.onResume();
    }
}
