/*
 * Animator listener that overrides no callback, so every animation event is ignored.
 */
package app.camera.listeners;

import android.animation.AnimatorListenerAdapter;

/**
 * 空的动画监听器类
 */
public class EmptyAnimatorListener extends AnimatorListenerAdapter {

    public EmptyAnimatorListener() {
    }
}
