/*
 * Switches the filter list fragment to the Foodie filter pack when its tab is clicked. The click
 * does nothing unless the FilterPrefs pack check passes and the tab is not already selected.
 * Otherwise it resets the type view, repaints the tab backgrounds, rewrites the per-tab selected
 * flags on the shared fragment, then builds a fresh adapter from the fragment's thumbnail and
 * installs it in the list. The fragment's fields are shared state that the sibling tab listeners
 * also read and write, so every listener must keep the flags and backgrounds in step.
 */
package app.collage.listener.fragment;

import android.view.View;

import app.camera.listeners.FilterPrefs;
import app.promo.ui.ImageUtils;
import app.resources2.DrawableRes;

import com.telvivo.photolib.collage.fragment.FilterListFragment;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.FoodieAFilterAdapter;

/**
 * Keeps no state of its own; every effect of a click lands on the fragment passed to the
 * constructor.
 */
public class FoodieFilterClickListener implements View.OnClickListener {
    public final FilterListFragment fragment;

    public FoodieFilterClickListener(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FilterListFragment filterFtg = fragment;
        // The pack is picked by position 6 in FilterPrefs.filterPacks, so reordering that list
        // changes which pack gates this tab. A failed check returns before anything on screen
        // changes.
        if (!FilterPrefs.canUseFilterPack(filterFtg.getActivity(), FilterPrefs.filterPacks.get(6))) {
            return;
        }
        // If this tab is already selected, return before the adapter is rebuilt, so repeated taps
        // keep the current adapter and its selection.
        if (filterFtg.foodieTabSelected) {
            return;
        }

        // Reset tab backgrounds and highlight this tab
        if (filterFtg.backToTypeButton != null) {
            // performClick runs the back button's own listener synchronously, so whatever that
            // listener resets happens before the tab changes below.
            filterFtg.backToTypeButton.performClick();
        }
        if (filterFtg.vintageTabText != null) {
            // The null checks skip tab views that were never bound. Only the Foodie tab gets
            // item_tab_select_bg; every other tab is set back to item_tab_bg.
            filterFtg.vintageTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        }
        if (filterFtg.fruitTabText != null) {
            filterFtg.fruitTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        }
        if (filterFtg.artTabText != null) {
            filterFtg.artTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        }
        if (filterFtg.haloTabText != null) {
            filterFtg.haloTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        }
        if (filterFtg.outsideRTabText != null) {
            filterFtg.outsideRTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        }
        if (filterFtg.blackWhiteTabText != null) {
            filterFtg.blackWhiteTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        }
        if (filterFtg.lifeTabText != null) {
            filterFtg.lifeTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        }
        if (filterFtg.portraitBTabText != null) {
            filterFtg.portraitBTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        }
        if (filterFtg.portraitMTabText != null) {
            filterFtg.portraitMTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        }
        if (filterFtg.seasideTabText != null) {
            filterFtg.seasideTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        }
        if (filterFtg.foodieTabText != null) {
            filterFtg.foodieTabText.setBackgroundResource(DrawableRes.item_tab_select_bg);
        }
        if (filterFtg.stillLifeTabText != null) {
            filterFtg.stillLifeTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        }
        if (filterFtg.architectureTabText != null) {
            filterFtg.architectureTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        }
        if (filterFtg.outsideVTabText != null) {
            filterFtg.outsideVTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        }
        if (filterFtg.seasonTabText != null) {
            filterFtg.seasonTabText.setBackgroundResource(DrawableRes.item_tab_bg);
        }

        // Update tab selection states
        filterFtg.vintageTabSelected = false;
        // Exactly one flag ends up true, and the early return above reads this tab's flag. halo is
        // cleared along with the others even though it lacks the TabSelected suffix.
        filterFtg.fruitTabSelected = false;
        filterFtg.artTabSelected = false;
        filterFtg.halo = false;
        filterFtg.outsideRTabSelected = false;
        filterFtg.blackWhiteTabSelected = false;
        filterFtg.lifeTabSelected = false;
        filterFtg.portraitBTabSelected = false;
        filterFtg.portraitMTabSelected = false;
        filterFtg.seasideTabSelected = false;
        filterFtg.foodieTabSelected = true;
        filterFtg.stillLifeTabSelected = false;
        filterFtg.architectureTabSelected = false;
        filterFtg.outsideVTabSelected = false;
        filterFtg.seasonTabSelected = false;

        // Setup Foodie filter adapter
        FilterListFragment ftg = filterFtg;
        // This must run before the constructor, which is handed ftg.thumbnailBitmap.
        ftg.prepareThumbnail();
        FoodieAFilterAdapter adapter = new FoodieAFilterAdapter(
                ftg.getContext(), ftg.thumbnailBitmap, ftg);
        // The selectedIndex block below writes through this field, so the field must point at the
        // new adapter first.
        ftg.foodieAAdapter = adapter;
        adapter.secondIcon = ftg.activity.secondIcon;
        adapter.iconOption = ftg.activity.compareButton;

        // Update adapter map
        if (ftg.filterAdapters != null) {
            // This replaces any earlier Foodie_a entry, so the map holds the newest adapter. If
            // the map is null, only the field keeps it.
            ftg.filterAdapters.put(FilterListFragment.FilterMode.Foodie_a, adapter);
        }
        // When Foodie_a is already the current mode, the new adapter takes the fragment's
        // selectedIndex (for example 3) rather than whatever its constructor set, and is redrawn.
        if (ftg.currentMode == FilterListFragment.FilterMode.Foodie_a) {
            ftg.foodieAAdapter.selectedIndex = ftg.selectedIndex;
            ftg.foodieAAdapter.notifyDataSetChanged();
        }
        // The list is given the adapter only after the selection state has been copied into it.
        ftg.filterList.setAdapter(adapter);

        // Show filter list
        fragment.filterListLayout.setVisibility(View.VISIBLE);
        fragment.getContext();
        ImageUtils.onResume();
    }
}
