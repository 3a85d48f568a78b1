package app.camera.listeners;

import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.CoolFilterAdapter;

import app.camera.filter.catalog.FilterNames;
import b.a.a.b.g.h_2;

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
        // Position 0 applies its filter but does not move the selection highlight.
        if (i != 0) {
            adapter.selectedPosition = i;
            adapter.notifyDataSetChanged();
        }
        if (adapter.onFilterSelectListener != null) {
            int selectedPosition = this.position;
            FilterType selectedFilterType = adapter.filterTypes.get(selectedPosition);
            // The select listener is expected to be a FilterSelectListener; any other type fails
            // this cast.
            CoolCameraMainActivity activity = ((FilterSelectListener) adapter.onFilterSelectListener).activity;
            // The store entry only opens the store and does not change the applied filter.
            if (selectedFilterType == FilterType.STORE) {
                CoolCameraMainActivity.openFilterStore(activity);
            } else {
                FilterNames.getName(selectedFilterType).equals("Oslo");
                FilterPrefs.saveSelectedFilter(activity, FilterNames.getName(selectedFilterType));
                activity.showTip(FilterNames.getName(selectedFilterType), 18);
                if (FilterNames.isCustomFilter(selectedFilterType)) {
                    // Custom filters follow the 95 built-in entries in the adapter
                    if (CoolFilterAdapter.customFilters.size() > 0) {
                        // Custom filter index is position minus the 95 built-ins, further reduced
                        // by the custom list size when that list is non-empty.
                        activity.glRender.setCustomFilter(activity.filterAdapter.getCustomFilter(selectedPosition - 95 - CoolFilterAdapter.customFilters.size()), selectedFilterType);
                        activity.customFilter = activity.filterAdapter.getCustomFilter(selectedPosition - 95 - CoolFilterAdapter.customFilters.size());
                        activity.customFilterType = selectedFilterType;
                    } else {
                        // Example: position 95 with no custom filters listed gives custom index 0.
                        activity.glRender.setCustomFilter(activity.filterAdapter.getCustomFilter(selectedPosition - 95), selectedFilterType);
                        activity.customFilter = activity.filterAdapter.getCustomFilter(selectedPosition - 95);
                        activity.customFilterType = selectedFilterType;
                    }
                } else {
                    activity.glRender.setFilter(selectedFilterType);
                    activity.customFilter = null;
                    activity.customFilterType = null;
                }
                if (selectedFilterType.equals(FilterType.NONE)) {
                    activity.filterApplied = false;
                    // The compare button stays visible while an effect or adjustment is still
                    // applied.
                    if (!(activity.effectApplied || activity.adjustApplied)) {
                        activity.compareButton.setVisibility(View.GONE);
                    }
                    activity.filterSeekBar.setVisibility(View.INVISIBLE);
                    activity.beautySeekBar.setVisibility(View.INVISIBLE);
                    activity.filterButton.setImageResource(R.drawable.selector_filter);
                    activity.customFilter = null;
                    activity.customFilterType = null;
                } else {
                    activity.filterApplied = true;
                    activity.filterSeekBar.setVisibility(View.VISIBLE);
                    activity.beautySeekBar.setVisibility(View.INVISIBLE);
                    activity.filterButton.setImageResource(R.drawable.selector_filter_slt);
                    activity.compareButton.setVisibility(View.VISIBLE);
                    activity.onFilterApplied();
                }
            }
        }
        // Runs for every click, including the store entry, to scroll the list to the tapped
        // position.
        h_2.b(((FilterSelectListener) adapter.onFilterSelectListener).activity.filterRecyclerView, this.position);
    }
}
