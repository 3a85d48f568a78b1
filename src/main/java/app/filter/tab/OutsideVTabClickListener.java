package app.filter.tab;

import android.view.View;

import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.OutsideVFilterAdapter;
import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;

import app.camera.listeners.BitmapUtils;
import app.common.util.StringUtils;
import app.promo.ui.ImageUtils;
import app.resources2.DrawableRes;

/**
 * Click handler for the tab labelled tabLabel14. It highlights that label, clears every other
 * tab's highlight and flag, and puts a newly built OutsideVFilterAdapter into the list.
 */
public class OutsideVTabClickListener implements View.OnClickListener {

    public final FilterListFragment fragment;

    public OutsideVTabClickListener(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Without the permission at index 9 of BitmapUtils.permissions the click does nothing: no
        // highlight, no flag change, no list change.
        if (!BitmapUtils.hasPermission(fragment.getActivity(),
                BitmapUtils.permissions.get(9))) {
            return;
        }
        // A repeated click on the active tab stops here, so the adapter is not rebuilt and the
        // current selection is kept.
        if (fragment.outsideVActive)
            return;
        // The clear icon's handler runs before any flag changes, so it still sees the previous tab
        // as active.
        if (fragment.clearIcon != null)
            fragment.clearIcon.performClick();
        if (fragment.tabLabel1 != null)
            fragment.tabLabel1.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.tabLabel2 != null)
            fragment.tabLabel2.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.tabLabel3 != null)
            fragment.tabLabel3.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.tabLabel4 != null)
            fragment.tabLabel4.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.tabLabel5 != null)
            fragment.tabLabel5.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.tabLabel6 != null)
            fragment.tabLabel6.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.tabLabel7 != null)
            fragment.tabLabel7.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.tabLabel8 != null)
            fragment.tabLabel8.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.tabLabel9 != null)
            fragment.tabLabel9.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.tabLabel10 != null)
            fragment.tabLabel10.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.tabLabel11 != null)
            fragment.tabLabel11.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.tabLabel12 != null)
            fragment.tabLabel12.setBackgroundResource(DrawableRes.item_tab_bg);
        if (fragment.tabLabel13 != null)
            fragment.tabLabel13.setBackgroundResource(DrawableRes.item_tab_bg);
        // The art check comes before the poster check, so the art highlight wins if both hold.
        if (StringUtils.isArtTab(fragment)) {
            if (fragment.tabLabel14 != null)
                fragment.tabLabel14.setBackgroundResource(DrawableRes.art_item_tab_select_bg);
        } else if (StringUtils.isPosterTab(fragment)) {
            if (fragment.tabLabel14 != null)
                fragment.tabLabel14.setBackgroundResource(DrawableRes.poster_item_tab_select_bg);
        } else {
            if (fragment.tabLabel14 != null)
                fragment.tabLabel14.setBackgroundResource(DrawableRes.item_tab_select_bg);
        }
        if (fragment.tabLabel15 != null)
            fragment.tabLabel15.setBackgroundResource(DrawableRes.item_tab_bg);

        // All other tab flags are cleared, seasonActive included below, so only this tab reads as
        // active.
        fragment.tab1Active = false;
        fragment.tab2Active = false;
        fragment.tab3Active = false;
        fragment.tab4Active = false;
        fragment.outsideRActive = false;
        fragment.blackWhiteActive = false;
        fragment.tab7Active = false;
        fragment.tab8Active = false;
        fragment.tab9Active = false;
        fragment.tab10Active = false;
        fragment.tab11Active = false;
        fragment.tab12Active = false;
        fragment.tab13Active = false;

        fragment.outsideVActive = true;
        fragment.seasonActive = false;

        // filterItems must be ready before the adapter is built from it.
        fragment.prepareList();
        fragment.outsideVAdapter = new OutsideVFilterAdapter(fragment.getContext(),
                fragment.filterItems, fragment);

        fragment.outsideVAdapter.secondIcon = fragment.activity.secondIcon;
        fragment.outsideVAdapter.previewBitmap = fragment.activity.previewBitmap;

        // A null cache is skipped. Otherwise any adapter stored earlier for this mode is replaced
        // by the new one.
        if (fragment.filterCache != null) {
            fragment.filterCache.put(FilterListFragment.FilterMode.Outside_v, fragment.outsideVAdapter);
        }

        // The previous selection carries over only if currentMode is already this tab's mode.
        if (fragment.currentMode == FilterListFragment.FilterMode.Outside_v) {
            fragment.outsideVAdapter.selectedItem = fragment.selectedItem;
            fragment.outsideVAdapter.notifyDataSetChanged();
        }

        fragment.listView.setAdapter(fragment.outsideVAdapter);
        fragment.filterPanel.setVisibility(View.VISIBLE);

        fragment.getContext();
        ImageUtils.onResume();
    }
}
