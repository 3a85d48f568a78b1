package app.camera.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * AnimatorListenerAdapter fired when a rotation animation ends.
 * Makes the rotation handler read the final rotation values and notify its listener.
 */
public class RotationAnimationEndListener extends AnimatorListenerAdapter {
    public final RotationTouchHandler handler;

    public RotationAnimationEndListener(RotationTouchHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // notify is true so the listener receives the snapped final angles once, after the
        // animation.
        RotationTouchHandler.updateRotationAndNotify(handler, true);
    }
}
