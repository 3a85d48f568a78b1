/*
 * Hides the video activity's overlay view when an animation ends. The view is set to GONE, so it
 * stops taking layout space.
 */
package app.camera.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.camera.function.main.ui.CoolCameraShowVideoActivity;

public class FadeOutHideListener extends AnimatorListenerAdapter {
    private final CoolCameraShowVideoActivity activity;

    public FadeOutHideListener(CoolCameraShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The adapter's own handling runs before the view is hidden.
        super.onAnimationEnd(animation);
        activity.overlayView.setVisibility(View.GONE);
    }
}
