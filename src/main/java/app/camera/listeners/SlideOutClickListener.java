/*
 * Slides the picture viewer's share panel down by its own height over 350 ms, then sets it GONE
 * when the animation ends.
 */
package app.camera.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.LinearLayout;

import com.camera.function.main.ui.CoolCameraShowPictureActivity;

/**
 * OnClickListener for the slide-out panel in the picture viewer.
 * Animates the share panel sliding down and hides it when the animation ends.
 */
public class SlideOutClickListener implements View.OnClickListener {

    public final CoolCameraShowPictureActivity activity;

    public SlideOutClickListener(CoolCameraShowPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LinearLayout shareContainer = activity.shareLayout;
        // The end value is the panel's current height, so a panel with height 0 does not move but
        // is still hidden at the end.
        ObjectAnimator slideDown = ObjectAnimator.ofFloat(shareContainer, "translationY", 0.0f, (float) shareContainer.getHeight());
        slideDown.setDuration(350L);
        slideDown.start();
        // The listener is added right after start(); it still receives the end, since a 350 ms
        // animation finishes on a later frame.
        slideDown.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                activity.shareLayout.setVisibility(View.GONE);
            }
        });
    }
}
