/*
 * When an animation ends, calls RotationTouchHandler.updateRotationAndNotify with the owning
 * handler and true; the animator is only handed on to the superclass callback.
 */
package app.camera.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    public final RotationTouchHandler owner;

    public HideOnAnimationEndListener(RotationTouchHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        RotationTouchHandler.updateRotationAndNotify(owner, true);
    }
}
