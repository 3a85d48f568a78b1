/*
 * Swaps two views of the main activity when an animation ends: the expand panel is removed and the
 * indicator view is shown in its place.
 */
package app.camera.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class AnimationEndSwapListener extends AnimatorListenerAdapter {
    public final CoolCameraMainActivity activity;

    public AnimationEndSwapListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // GONE rather than INVISIBLE, so the panel also gives up its layout space.
        activity.expandPanel.setVisibility(View.GONE);
        activity.indicatorView.setVisibility(View.VISIBLE);
    }
}
