/*
 * Click handler for one cell of the filter list, tied to a fixed adapter position. A click
 * highlights the cell, then, if the adapter has a select listener, reaches the activity through it
 * and either opens the filter shop for the STORE entry or applies the filter. Applying saves and
 * shows the filter's name, sends a custom or built-in filter to the GL renderer and updates the
 * filter button, seek bars, compare and reduction buttons. Every click ends by passing the
 * position and the activity's filter list to MediaScanner.notifyItemSelected.
 */
package app.camera.listeners;

import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.CoolFilterAdapter;

import app.camera.filter.catalog.FilterNames;
import app.promo.ui.MediaScanner;

public class FilterItemClickListener implements View.OnClickListener {
    public final CoolFilterAdapter adapter;
    public final int position;

    public FilterItemClickListener(CoolFilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int i = this.position;
        // Position 0 never becomes selectedPosition, so tapping it leaves the highlight on the
        // previously selected cell.
        if (i != 0) {
            adapter.selectedPosition = i;
            adapter.notifyDataSetChanged();
        }
        if (adapter.onFilterSelectListener != null) {
            int selectedPosition = this.position;
            FilterType selectedFilterType = adapter.filterTypes.get(selectedPosition);
            // The select listener is expected to be a FilterAdapterListener; any other type fails
            // this cast.
            CoolCameraMainActivity activity = ((FilterAdapterListener) adapter.onFilterSelectListener).activity;
            if (selectedFilterType == FilterType.STORE) {
                CoolCameraMainActivity.openFilterShop(activity);
            } else {
                FilterNames.getName(selectedFilterType).equals("Oslo");
                // The display name is persisted before the renderer or the UI changes.
                FilterPrefs.saveSelectedFilter(activity, FilterNames.getName(selectedFilterType));
                activity.showMessage(FilterNames.getName(selectedFilterType), 18);
                if (FilterNames.isCustomFilter(selectedFilterType)) {
                    // Custom filters follow the 95 built-in entries in the adapter
                    if (CoolFilterAdapter.customFilters.size() > 0) {
                        // Custom filter index is position minus the 95 built-ins.
                        activity.glRender.setOnlineFilter(activity.filterAdapter.getCustomFilter(selectedPosition - 95), selectedFilterType);
                        // Custom filters record their name and type on the activity; built-in
                        // filters clear both below.
                        activity.currentFilterName = activity.filterAdapter.getCustomFilter(selectedPosition - 95);
                        activity.currentFilterType = selectedFilterType;
                    } else {
                        activity.glRender.setOnlineFilter(activity.filterAdapter.getCustomFilter(selectedPosition - 95), selectedFilterType);
                        activity.currentFilterName = activity.filterAdapter.getCustomFilter(selectedPosition - 95);
                        activity.currentFilterType = selectedFilterType;
                    }
                } else {
                    // Built-in filters go straight to the renderer by type.
                    activity.glRender.setFilter(selectedFilterType);
                    activity.currentFilterName = null;
                    activity.currentFilterType = null;
                }
                // NONE undoes the filter UI; compare stays visible while downloaded effects or
                // beauty are active, as those still change the preview.
                if (selectedFilterType.equals(FilterType.NONE)) {
                    activity.filterApplied = false;
                    if (!(activity.hasDownloadedEffects || activity.beautyActive)) {
                        activity.compareButton.setVisibility(View.GONE);
                    }
                    activity.adjustSeekBar.setVisibility(View.INVISIBLE);
                    activity.beautySeekBar.setVisibility(View.INVISIBLE);
                    activity.filterButton.setImageResource(R.drawable.selector_filter);
                    activity.currentFilterName = null;
                    activity.currentFilterType = null;
                } else {
                    activity.filterApplied = true;
                    activity.adjustSeekBar.setVisibility(View.VISIBLE);
                    activity.beautySeekBar.setVisibility(View.INVISIBLE);
                    activity.filterButton.setImageResource(R.drawable.selector_filter_slt);
                    activity.compareButton.setVisibility(View.VISIBLE);
                    activity.reductionButton.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs after either branch, including the STORE entry and position 0.
        MediaScanner.notifyItemSelected(((FilterAdapterListener) adapter.onFilterSelectListener).activity.filterList, this.position);
    }
}
