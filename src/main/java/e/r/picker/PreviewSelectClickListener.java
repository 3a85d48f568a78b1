/*
 * Toggles the image on the current preview page in or out of the selection, obeying single-select
 * mode and the maximum count, then refreshes the select state for that image.
 */
package e.r.picker;

import android.view.View;

import com.gallery.imageselector.PreviewActivity;
import com.image.singleselector.entry.Image;

public class PreviewSelectClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public PreviewSelectClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int currentPage = activity.viewPager.getCurrentItem();
        // A page index beyond the image list, or a null list, is ignored.
        if (activity.images != null && activity.images.size() > currentPage) {
            Image item = activity.images.get(currentPage);
            if (activity.selectedImages.contains(item)) {
                activity.selectedImages.remove(item);
            } else {
                if (activity.singleSelect) {
                    // In single-select mode, picking an image replaces the whole selection.
                    activity.selectedImages.clear();
                    activity.selectedImages.add(item);
                } else if (activity.maxCount <= 0 || activity.selectedImages.size() < activity.maxCount) {
                    activity.selectedImages.add(item);
                }
            }
            activity.updateSelectState(item);
        }
    }
}
