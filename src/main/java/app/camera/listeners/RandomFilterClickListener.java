/*
 * Picks a random built-in filter when clicked, applies it to the GL renderer, shows its name,
 * scrolls the filter list to it and updates the filter UI in the same way as choosing a built-in
 * filter from the list.
 */
package app.camera.listeners;

import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.filter.helper.FilterType;
import com.camera.function.main.ui.CoolCameraMainActivity;

import app.camera.capture.PhotoSaver;
import app.camera.filter.catalog.FilterNames;

import java.util.Random;

public class RandomFilterClickListener implements View.OnClickListener {
    public final CoolCameraMainActivity activity;

    public RandomFilterClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click does nothing when PhotoSaver.isValid returns true for the package name.
        if (PhotoSaver.isValid(BitmapUtils.getPackageName())) return;
        activity.randomFilterUsed = true;
        Random random = new Random();
        // nextInt(95) yields 0 to 94, the first 95 FilterType constants; e.g. 12 applies
        // values()[12] and selects list position 12.
        int randomInt = random.nextInt(95);

        activity.glRender.setFilter(FilterType.values()[randomInt]);
        activity.showMessage(FilterNames.getName(FilterType.values()[randomInt]), 18);
        activity.filterList.smoothScrollToPosition(randomInt);

        // The adapter highlight is set here directly, because no item click runs.
        activity.filterAdapter.selectedPosition = randomInt;
        activity.filterAdapter.notifyDataSetChanged();
        activity.filterApplied = true;
        activity.adjustSeekBar.setVisibility(View.VISIBLE);
        activity.beautySeekBar.setVisibility(View.INVISIBLE);
        activity.filterButton.setImageResource(R.drawable.selector_filter_slt);
        activity.compareButton.setVisibility(View.VISIBLE);

        activity.reductionButton.setVisibility(View.VISIBLE);
        // Cleared because only custom filters set these.
        activity.currentFilterName = null;
        activity.currentFilterType = null;
    }
}
