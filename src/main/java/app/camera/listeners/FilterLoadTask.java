/*
 * Reads every row of filter_table, collecting type names into the activity's filterTypeNames and
 * favorite names into the adapter's static favoriteFilterNames, then converts the type names to
 * FilterType values. Only when at least one favorite was read are the favorites copied into
 * favoriteFilters and favoriteCount set to their number. The converted list is spliced into the
 * adapter's filterTypes at index 2 on the UI thread, and the adapter is notified. Any exception,
 * including an unknown name in valueOf, ends the task silently before the UI update is posted.
 */
package app.camera.listeners;

import android.database.Cursor;

import app.camera.core.main.db.DatabaseManager;

import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.CoolFilterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable that loads the saved and favorite filters from the database,
 * then notifies the filter adapter on the UI thread.
 */
public class FilterLoadTask implements Runnable {

    public final CoolCameraMainActivity activity;

    public FilterLoadTask(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Cursor cursor = DatabaseManager.getInstance(activity).getReadableDatabase().query("filter_table", null, null, null, null, null, null, null);
            // Both lists are cleared before reading, so each run rebuilds them from the table
            // rather than adding to earlier results.
            activity.filterTypeNames.clear();
            CoolFilterAdapter.favoriteFilterNames.clear();
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String typeName = cursor.getString(cursor.getColumnIndexOrThrow("filter_type_name"));
                    String favoriteName = cursor.getString(cursor.getColumnIndexOrThrow("filter_favorite_name"));
                    // Null columns are skipped, so a row may add only a type name, only a favorite
                    // name, or neither.
                    if (typeName != null) {
                        activity.filterTypeNames.add(typeName);
                    }
                    if (favoriteName != null) {
                        CoolFilterAdapter.favoriteFilterNames.add(favoriteName);
                    }
                }
            }
            cursor.close();
            new ArrayList().clear();
            final List<FilterType> filterTypes = activity.filterAdapter.filterTypes;
            // With no favorites read, favoriteFilters and favoriteCount keep their previous
            // values.
            if (CoolFilterAdapter.favoriteFilterNames != null && CoolFilterAdapter.favoriteFilterNames.size() > 0) {
                CoolFilterAdapter.favoriteFilters.clear();
                for (String filterName : CoolFilterAdapter.favoriteFilterNames) {
                    CoolFilterAdapter.favoriteFilters.add(filterName);
                }
                CoolFilterAdapter.favoriteCount = CoolFilterAdapter.favoriteFilters.size();
            }
            final List<FilterType> loaded = new ArrayList<FilterType>();
            if (activity.filterTypeNames != null && activity.filterTypeNames.size() > 0) {
                for (int i = 0; i < activity.filterTypeNames.size(); i++) {
                    // valueOf throws IllegalArgumentException for a name that is not a FilterType
                    // constant, and the catch below then drops the whole load.
                    loaded.add(FilterType.valueOf(activity.filterTypeNames.get(i)));
                }
            }
            // The adapter list is updated and the adapter notified on the UI thread, where view
            // updates must run.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // Saved filters that an earlier load inserted are listed again further down
                    // as built-ins; those copies are taken out first, so a reload replaces them.
                    while (filterTypes.size() > 2 && filterTypes.lastIndexOf(filterTypes.get(2)) > 2) {
                        filterTypes.remove(2);
                    }
                    for (FilterType type : loaded) {
                        // Each type is inserted at index 2, so they end up in reverse read order:
                        // rows A then B give [x, y, B, A, ...], with the first two entries left in
                        // place.
                        filterTypes.add(2, type);
                    }
                    activity.filterAdapter.filterTypes = filterTypes;
                    activity.filterAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
        }
    }
}
