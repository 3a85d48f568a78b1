/*
 * Ends the shutter animation by hiding the activity's flashOverlayView; the activity is kept from
 * construction.
 */
package app.camera.core.main.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.camera.function.main.ui.CameraXPreviewActivity;

/** Hides the CameraX screen's white shutter flash once its animation ends. */
public class AnimationEndListener extends AnimatorListenerAdapter {
    public final CameraXPreviewActivity activity;

    public AnimationEndListener(CameraXPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null overlay is skipped, so the listener does nothing harmful if the view was never
        // created.
        if (activity.flashOverlayView != null) {
            activity.flashOverlayView.setVisibility(View.GONE);
        }
    }
}
