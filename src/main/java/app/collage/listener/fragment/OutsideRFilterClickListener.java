/*
 * Opens the Outside_r filter pack when its tab is clicked, once FilterPrefs allows pack entry 0
 * and the tab is not already shown. The click presses backToTypeButton first, then highlights
 * outsideRTabText alone and makes outsideRTabSelected the only true selection flag. It then
 * rebuilds outsideRAdapter from a freshly prepared thumbnail, stores it in filterAdapters, and
 * restores the applied row when the applied filter is in this pack. Finally it attaches the
 * adapter and shows the list. Every value it touches is a field of the shared FilterListFragment.
 */
package app.collage.listener.fragment;

import android.view.View;

import app.camera.listeners.FilterPrefs;
import app.promo.ui.ImageUtils;
import app.resources2.DrawableRes;

import com.telvivo.photolib.collage.fragment.FilterListFragment;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.OutsideRFilterAdapter;

public class OutsideRFilterClickListener implements View.OnClickListener {

    public final FilterListFragment fragment;

    public OutsideRFilterClickListener(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 未通过检查时不切换分类
		if (!FilterPrefs.canUseFilterPack(fragment.getActivity(), FilterPrefs.filterPacks.get(0))) {
			// canUseFilterPack refused filterPacks entry 0; the current tab and list stay as they
			// were.
			return;
		}
        // This test follows the pack check, so the check repeats on every click. The return
        // prevents a needless rebuild of the adapter.
        if (fragment.outsideRTabSelected) {
            return;
        }

        // The simulated click on this button happens before any tab state is changed. When the
        // button is null, nothing is clicked.
        if (fragment.backToTypeButton != null) {
            fragment.backToTypeButton.performClick();
        }

        // Null labels are skipped one by one. Only outsideRTabText receives item_tab_select_bg;
        // every other label gets item_tab_bg.
        if (fragment.vintageTabText != null)
            fragment.vintageTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.fruitTabText != null)
            fragment.fruitTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.artTabText != null)

            fragment.artTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.haloTabText != null)
            fragment.haloTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.outsideRTabText != null)
            fragment.outsideRTabText.setBackgroundResource(DrawableRes.item_tab_select_bg);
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
            fragment.seasonTabText.setBackgroundResource(DrawableRes.item_tab_bg);


        // Afterwards only outsideRTabSelected is true, which keeps the early return above correct
        // for the next click.
        fragment.vintageTabSelected = false;
        fragment.fruitTabSelected = false;
        fragment.artTabSelected = false;
        fragment.halo = false;
        fragment.outsideRTabSelected = true;
        fragment.blackWhiteTabSelected = false;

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
        // The adapter needs thumbnailBitmap, hence prepareThumbnail on the line before. A new
        // adapter is created on every switch.
        fragment.outsideRAdapter = new OutsideRFilterAdapter(fragment.getContext(), fragment.thumbnailBitmap, fragment);
        fragment.outsideRAdapter.secondIcon = fragment.activity.secondIcon;
        fragment.outsideRAdapter.iconOption = fragment.activity.compareButton;
        // A null filterAdapters means the adapter is shown without being recorded. A non-null map
        // has its Outside_r entry replaced.
        if (fragment.filterAdapters != null) {
            fragment.filterAdapters.put(FilterListFragment.FilterMode.Outside_r, fragment.outsideRAdapter);
        }
        
        // The stored selectedIndex is applied only if currentMode is Outside_r. For example, an
        // applied Outside_r filter at index 2 is highlighted again. With any other mode the index
        // is not copied.
        if (fragment.currentMode == FilterListFragment.FilterMode.Outside_r) {
            fragment.outsideRAdapter.selectedIndex = fragment.selectedIndex;
            fragment.outsideRAdapter.notifyDataSetChanged();
        }
        
        fragment.filterList.setAdapter(fragment.outsideRAdapter);
        
        fragment.filterListLayout.setVisibility(View.VISIBLE);
        fragment.getContext();
        ImageUtils.onResume();
    }
}
