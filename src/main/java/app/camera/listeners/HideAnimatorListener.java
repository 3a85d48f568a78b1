/*
 * Animator listener that, once the animation ends, runs the base adapter's callback and then
 * removes animatedPanel from the layout by setting it GONE.
 */
package app.camera.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.camera.function.main.ui.CoolCameraShowPictureActivity;

public class HideAnimatorListener extends AnimatorListenerAdapter {
    public final CoolCameraShowPictureActivity activity;

    public HideAnimatorListener(CoolCameraShowPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.activity.animatedPanel.setVisibility(View.GONE);
    }
}
