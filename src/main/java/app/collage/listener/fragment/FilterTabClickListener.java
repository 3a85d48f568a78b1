/*
 * Switches FilterListFragment to the Architecture_m filter tab. After the pack gate and the
 * already-selected check, it clicks backToTypeButton and gives only architectureTabText the
 * selected background. It clears every other tab flag and sets architectureTabSelected. It then
 * builds a fresh ArchitectureMFilterAdapter from the thumbnail, records it, restores the selection
 * when the mode is already Architecture_m, and shows it in filterList.
 */
package app.collage.listener.fragment;

import android.view.View;

import com.telvivo.photolib.collage.fragment.FilterListFragment;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.store.ArchitectureMFilterAdapter;

import app.camera.listeners.FilterPrefs;
import app.promo.ui.ImageUtils;

import app.resources2.DrawableRes;

public class FilterTabClickListener implements View.OnClickListener {
   public final FilterListFragment fragment;

   public FilterTabClickListener(FilterListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      // Nothing happens unless the pack at index 8 of FilterPrefs.filterPacks can be used, or when this
      // tab is already selected.
      if (!FilterPrefs.canUseFilterPack(fragment.getActivity(), FilterPrefs.filterPacks.get(8))) return;
      if (fragment.architectureTabSelected) return;

      if (fragment.backToTypeButton != null) fragment.backToTypeButton.performClick();
      // Each tab text is touched only when non-null, so a tab missing from the layout is skipped
      // rather than throwing.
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
      // Only this tab gets item_tab_select_bg; the other fourteen tab texts get item_tab_bg.
      if (fragment.architectureTabText != null)
         fragment.architectureTabText.setBackgroundResource(DrawableRes.item_tab_select_bg);
      if (fragment.outsideVTabText != null)
         fragment.outsideVTabText.setBackgroundResource(DrawableRes.item_tab_bg);
      if (fragment.seasonTabText != null)
         fragment.seasonTabText.setBackgroundResource(DrawableRes.item_tab_bg);
      // These flags mirror the backgrounds above: architectureTabSelected becomes the only true
      // one among them, which makes the next tap on this tab return early at the selected check.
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
      fragment.architectureTabSelected = true;
      fragment.outsideVTabSelected = false;
      fragment.seasonTabSelected = false;
      // prepareThumbnail must run first because the adapter built next takes
      // fragment.thumbnailBitmap in its constructor.
      fragment.prepareThumbnail();
      // A new adapter is built on each accepted tap and replaces the one held in
      // architectureMAdapter.
      fragment.architectureMAdapter = new ArchitectureMFilterAdapter(fragment.getContext(), fragment.thumbnailBitmap, fragment);
      fragment.architectureMAdapter.secondIcon = fragment.activity.secondIcon;
      fragment.architectureMAdapter.iconOption = fragment.activity.compareButton;
      // The new adapter is stored under Architecture_m only when filterAdapters exists; the list
      // below gets it either way.
      if (fragment.filterAdapters != null)
         fragment.filterAdapters.put(FilterListFragment.FilterMode.Architecture_m, fragment.architectureMAdapter);
      // selectedIndex is copied only when currentMode is already Architecture_m; otherwise it
      // stays as the adapter's constructor set it.
      if (fragment.currentMode == FilterListFragment.FilterMode.Architecture_m) {
         fragment.architectureMAdapter.selectedIndex = fragment.selectedIndex;
         fragment.architectureMAdapter.notifyDataSetChanged();
      }
      fragment.filterList.setAdapter(fragment.architectureMAdapter);
      fragment.filterListLayout.setVisibility(View.VISIBLE);
      fragment.getContext();
      ImageUtils.onResume();
   }
}
