package com.camera.function.main.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.function.main.filter.helper.FilterType;

import java.util.ArrayList;
import java.util.List;

import app.camera.listeners.FilterItemClickListener;
import app.camera.filter.catalog.FilterNames;
import app.camera.listeners.FilterPrefs;
import editimage.filtershop.FilterResources;

/**
 * The camera's filter list: the filter types (the store entry, none, the favourites after them,
 * the built-in filters), then the filters of the groups downloaded from the filter store, named in
 * customFilters. A tap goes to FilterItemClickListener.
 */
public class CoolFilterAdapter extends RecyclerView.Adapter<CoolFilterAdapter.FilterHolder> {

    /** The camera's filter listener (it declares no method). */
    public interface FilterItemListener {
    }

    /** The favourite filters' names and types, as the filter table keeps them. */
    public static ArrayList<String> favoriteFilterNames = new ArrayList<>();
    public static ArrayList<String> favoriteNames = favoriteFilterNames;
    public static ArrayList<String> favoriteFilters = favoriteFilterNames;
    public static ArrayList<String> favoriteFilterTypes = new ArrayList<>();
    public static int favoriteFilterCount;
    public static int favoriteCount;
    /** The built-in filters, listed before the downloaded ones. */
    public static ArrayList<FilterType> defaultFilters = new ArrayList<>();
    public static ArrayList<FilterType> extraItems = defaultFilters;
    /** The downloaded filters, each by its pack's name; their types follow the built-ins in filterTypes. */
    public static ArrayList<String> customFilters = new ArrayList<>();

    public final Context context;
    public List<FilterType> filterTypes;
    public FilterItemListener onFilterSelectListener;
    public int selectedPosition = 1;

    public CoolFilterAdapter(Context context, List<FilterType> filterTypes) {
        this.context = context;
        this.filterTypes = filterTypes;
        loadFilters();
    }

    /**
     * Lists the built-in filters again from the filter types, then appends the filters of each
     * downloaded pack: the types from OUTSIDE_R1 on follow the store's packs in order, one a LUT.
     */
    public void loadFilters() {
        filterTypes.removeIf(FilterNames::isCustomFilter);
        defaultFilters.clear();
        defaultFilters.addAll(filterTypes);
        customFilters.clear();
        String[][] luts = {FilterResources.retroLuts, FilterResources.blackWhiteLuts, FilterResources.lifeLuts,
                FilterResources.portraitBLuts, FilterResources.portraitMLuts, FilterResources.seasideLuts,
                FilterResources.foodieLuts, FilterResources.stillLifeLuts, FilterResources.architectureLuts,
                FilterResources.outsideVLuts, FilterResources.seasonLuts};
        int type = FilterType.OUTSIDE_R1.ordinal();
        for (int i = 0; i < luts.length; i++) {
            String pack = FilterPrefs.filterPacks.get(i);
            boolean downloaded = FilterPrefs.isFilterPackDownloaded(context, pack);
            for (int j = 0; j < luts[i].length; j++, type++) {
                if (downloaded) {
                    customFilters.add(pack);
                    filterTypes.add(FilterType.values()[type]);
                }
            }
        }
    }

    public void setOnFilterChangeListener(FilterItemListener listener) {
        onFilterSelectListener = listener;
    }

    /** The index of a downloaded filter among customFilters, -1 if it is not there. */
    public int getPositionByName(String name) {
        return customFilters.indexOf(name);
    }

    public int indexOfFilter(String name) {
        return getPositionByName(name);
    }

    /** The name of the downloaded filter at index. */
    public String getFilterName(int index) {
        return customFilters.get(index);
    }

    public String getCustomFilter(int index) {
        return getFilterName(index);
    }

    public FilterType getFilterType(int position) {
        return filterTypes.get(position);
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        int size = Math.round(64 * context.getResources().getDisplayMetrics().density);
        text.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new FilterHolder(text);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        holder.text.setText(filterTypes.get(position).name());
        holder.text.setTextColor(position == selectedPosition ? Color.YELLOW : Color.WHITE);
        holder.text.setOnClickListener(new FilterItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return filterTypes.size();
    }

    public static class FilterHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public FilterHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
