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
        // Any failure, including a cursor error or an unknown filter name, skips the rest and the
        // adapter is not notified.
        try {
            Cursor cursor = DatabaseManager.getInstance(activity).getReadableDatabase().query("filter_table", null, null, null, null, null, null, null);
            // Cleared before reading so a reload replaces the lists instead of appending.
            activity.filterTypeNames.clear();
            CoolFilterAdapter.favoriteFilterNames.clear();
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String typeName = cursor.getString(cursor.getColumnIndexOrThrow("filter_type_name"));
                    String favoriteName = cursor.getString(cursor.getColumnIndexOrThrow("filter_favorite_name"));
                    // A row may carry either name; null columns are skipped.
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
            List<FilterType> filterTypes = activity.filterAdapter.filterTypes;
            // Favorites are replaced only when at least one was read. With none, the static list
            // keeps its previous entries.
            if (CoolFilterAdapter.favoriteFilterNames != null && CoolFilterAdapter.favoriteFilterNames.size() > 0) {
                CoolFilterAdapter.favoriteFilters.clear();
                for (String filterName : CoolFilterAdapter.favoriteFilterNames) {
                    CoolFilterAdapter.favoriteFilters.add(filterName);
                }
                CoolFilterAdapter.favoriteCount = CoolFilterAdapter.favoriteFilters.size();
            }
            if (activity.filterTypeNames != null && activity.filterTypeNames.size() > 0) {
                // Each name is inserted at index 2, so the first two entries stay first and loaded
                // names end up reversed: [A, B] gives ..., B, A. The list needs at least two
                // entries or add(2) throws.
                for (int i = 0; i < activity.filterTypeNames.size(); i++) {
                    filterTypes.add(2, FilterType.valueOf(activity.filterTypeNames.get(i)));
                }
            }
            activity.filterAdapter.filterTypes = filterTypes;
            // The adapter is notified on the UI thread, where view updates must run.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.filterAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
        }
    }
}
