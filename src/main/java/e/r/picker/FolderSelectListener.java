/*
 * Carries the image selector activity for the folder adapter. It declares no methods, and
 * FolderClickListener casts to it to reach that activity.
 */
package e.r.picker;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.adapter.FolderAdapter;

public class FolderSelectListener implements FolderAdapter.OnFolderSelectListener {
    public final ImageSelectorActivity activity;

    public FolderSelectListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }
}
