/*
 * Pushes the selector's folder list down by its own height, then hides it, leaving it offset for
 * the next time it is shown.
 */
package e.r.picker;

import android.view.View;
import android.view.ViewGroup;

import com.gallery.imageselector.ImageSelectorActivity;

public class HidePanelRunnable implements Runnable {
    public final ImageSelectorActivity activity;

    public HidePanelRunnable(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewGroup viewGroup = activity.folderList;
        // The height is read at run time; it is 0 before the first layout, so the view would not
        // be offset then. For example, a 600 px panel gets translationY 600.
        viewGroup.setTranslationY(viewGroup.getHeight());
        activity.folderList.setVisibility(View.GONE);
    }
}
