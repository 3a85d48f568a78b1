/*
 * Animator listener that makes the selector's folder list visible as the animation starts, so the
 * panel can be seen while it moves in rather than only after the animation ends.
 */
package e.r.picker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.gallery.imageselector.ImageSelectorActivity;

public class PanelShowListener extends AnimatorListenerAdapter {
    public final ImageSelectorActivity activity;

    public PanelShowListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.folderList.setVisibility(View.VISIBLE);
    }
}
