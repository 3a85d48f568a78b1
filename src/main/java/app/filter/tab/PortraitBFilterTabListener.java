/*
 * Reacts to a click on the Portrait B filter tab of a FilterListFragment. It proceeds only if
 * canUseFilterPack allows entry 3 of FilterPrefs.filterPacks and portraitBTabSelected is false. It
 * then presses the back button, repaints the tabs so only Portrait B looks selected, and sets the
 * selection flags to match. Finally it resets the filter state, builds a PortraitBFilterAdapter
 * over the preview image, stores it in filterAdapterMap under Portrait_b and attaches it to the
 * filter list.
 */
package app.filter.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;

import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.PortraitBFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;

import app.common.util.StringUtils;
import app.camera.listeners.FilterPrefs;
import app.resources2.DrawableRes;
import app.promo.ui.ImageUtils;

public class PortraitBFilterTabListener implements View.OnClickListener {
    /**
     * The fragment that owns every tab view, flag and adapter this listener changes; fixed at
     * construction.
     */
    public final FilterListFragment fragment;

    public PortraitBFilterTabListener(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Switch tabs only when the filter pack can be used
        if (FilterPrefs.canUseFilterPack(fragment.getActivity(), FilterPrefs.filterPacks.get(3))) {
            FilterListFragment filterListFragment = fragment;
            // Already being on Portrait B turns the click into a no-op, so the adapter is not
            // recreated and the chosen filter stays; portraitBTabSelected is set to true below for
            // this reason.
            if (!filterListFragment.portraitBTabSelected) {
                // performClick runs the back button's listener before the tab change, and only
                // when the button exists.
                ImageView imageView = filterListFragment.backButton;
                if (imageView != null) {
                    imageView.performClick();
                }
                // Every other tab gets item_tab_bg under its own null check, so a missing view
                // skips only itself, and any tab that was selected before loses its selected
                // background.
                TextView textView = filterListFragment.vintageTab;
                if (textView != null) {
                    textView.setBackgroundResource(DrawableRes.item_tab_bg);
                }
                textView = filterListFragment.fruitTab;
                if (textView != null) {
                    textView.setBackgroundResource(DrawableRes.item_tab_bg);
                }
                textView = filterListFragment.artTab;
                if (textView != null) {
                    textView.setBackgroundResource(DrawableRes.item_tab_bg);
                }
                textView = filterListFragment.haloTab;
                if (textView != null) {
                    textView.setBackgroundResource(DrawableRes.item_tab_bg);
                }
                textView = filterListFragment.outsideRTab;
                if (textView != null) {
                    textView.setBackgroundResource(DrawableRes.item_tab_bg);
                }
                textView = filterListFragment.blackWhiteTab;
                if (textView != null) {
                    textView.setBackgroundResource(DrawableRes.item_tab_bg);
                }
                textView = filterListFragment.lifeTab;
                if (textView != null) {
                    textView.setBackgroundResource(DrawableRes.item_tab_bg);
                }
                // Three selected styles exist: the art check is evaluated first, then the poster
                // check, and the default item_tab_select_bg applies otherwise.
                if (StringUtils.isArtTab(filterListFragment)) {
                    textView = filterListFragment.portraitBTab;
                    if (textView != null) {
                        textView.setBackgroundResource(DrawableRes.art_item_tab_select_bg);
                    }
                } else if (StringUtils.isPosterTab(filterListFragment)) {
                    textView = filterListFragment.portraitBTab;
                    if (textView != null) {
                        textView.setBackgroundResource(DrawableRes.poster_item_tab_select_bg);
                    }
                } else {
                    textView = filterListFragment.portraitBTab;
                    if (textView != null) {
                        textView.setBackgroundResource(DrawableRes.item_tab_select_bg);
                    }
                }
                textView = filterListFragment.portraitMTab;
                if (textView != null) {
                    textView.setBackgroundResource(DrawableRes.item_tab_bg);
                }
                textView = filterListFragment.seasideTab;
                if (textView != null) {
                    textView.setBackgroundResource(DrawableRes.item_tab_bg);
                }
                textView = filterListFragment.foodieATab;
                if (textView != null) {
                    textView.setBackgroundResource(DrawableRes.item_tab_bg);
                }
                textView = filterListFragment.stillLifeTab;
                if (textView != null) {
                    textView.setBackgroundResource(DrawableRes.item_tab_bg);
                }
                textView = filterListFragment.architectureTab;
                if (textView != null) {
                    textView.setBackgroundResource(DrawableRes.item_tab_bg);
                }
                textView = filterListFragment.outsideVTab;
                if (textView != null) {
                    textView.setBackgroundResource(DrawableRes.item_tab_bg);
                }
                textView = filterListFragment.seasonTab;
                if (textView != null) {
                    textView.setBackgroundResource(DrawableRes.item_tab_bg);
                }
                filterListFragment = fragment;
                // Fifteen flags are written and only portraitBTabSelected becomes true. Each tab
                // listener's guard reads these flags, so they must stay in step with the
                // backgrounds painted above.
                filterListFragment.vintageTabSelected = false;
                filterListFragment.fruitTabSelected = false;
                filterListFragment.artTabSelected = false;
                filterListFragment.haloTabSelected = false;
                filterListFragment.outsideRTabSelected = false;
                filterListFragment.blackWhiteTabSelected = false;
                filterListFragment.lifeTabSelected = false;
                filterListFragment.portraitBTabSelected = true;
                filterListFragment.portraitMTabSelected = false;
                filterListFragment.seasideTabSelected = false;
                filterListFragment.foodieATabSelected = false;
                filterListFragment.stillLifeTabSelected = false;
                filterListFragment.architectureTabSelected = false;
                filterListFragment.outsideVTabSelected = false;
                filterListFragment.seasonTabSelected = false;
                filterListFragment = fragment;
                // Resetting before construction keeps the order reset-then-build; a new
                // PortraitBFilterAdapter is made on every switch and overwrites the field.
                filterListFragment.resetFilterState();
                // secondIcon and originalCompareButton come from the fragment's activity without a
                // check, which requires activity to be non-null at click time.
                filterListFragment.portraitBFilterAdapter = new PortraitBFilterAdapter(filterListFragment.getContext(), filterListFragment.previewImage, filterListFragment);
                filterListFragment.portraitBFilterAdapter.secondIcon = filterListFragment.activity.secondIcon;
                filterListFragment.portraitBFilterAdapter.iconOption = filterListFragment.activity.originalCompareButton;
                // SimpleArrayMap.put swaps out any earlier Portrait_b adapter, so the map holds
                // the latest one; when the map is null, registration is skipped and the adapter is
                // still shown.
                SimpleArrayMap simpleArrayMap = filterListFragment.filterAdapterMap;
                if (simpleArrayMap != null) {
                    simpleArrayMap.put(FilterListFragment.FilterMode.Portrait_b, filterListFragment.portraitBFilterAdapter);
                }
                // Only when the active mode is Portrait_b is the saved choice copied over:
                // selectedFilter 2 makes selectedIndex 2, and the list is redrawn. Coming from
                // another mode, the adapter keeps the selectedIndex it was built with.
                if (filterListFragment.currentFilterMode == FilterListFragment.FilterMode.Portrait_b) {
                    filterListFragment.portraitBFilterAdapter.selectedIndex = filterListFragment.selectedFilter;
                    filterListFragment.portraitBFilterAdapter.notifyDataSetChanged();
                }
                // No null check guards filterRecyclerView or filterListLayout, so both must
                // already be bound.
                filterListFragment.filterRecyclerView.setAdapter(filterListFragment.portraitBFilterAdapter);
                fragment.filterListLayout.setVisibility(View.VISIBLE);
                fragment.getContext();
                ImageUtils.onResume();
            }
        }
    }
}
