/*
 * Shows a label naming the current camera mode, then fades it out over one second and removes it.
 * The text depends on whether the renderer uses the front camera.
 */
package app.camera.listeners;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraMainActivity;

public class ModeLabelFadeRunnable implements Runnable {
    public final CoolCameraMainActivity activity;
    public final TextView label;

    public ModeLabelFadeRunnable(CoolCameraMainActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void run() {
        // With no renderer the text is not updated, so the label keeps its previous text but still
        // fades.
        if (activity.glRender != null) {
            if (activity.glRender.frontCamera) {
                label.setText(activity.getResources().getString(R.string.camera_selfie));
            } else {
                label.setText(activity.getResources().getString(R.string.camera_auto));
            }
        }
        // Made visible again first, because the end callback below leaves it GONE after every run.
        label.setVisibility(View.VISIBLE);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(label, "alpha", 1.0f, 0.0f);
        alphaAnimator.setDuration(1000);
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // GONE once fully transparent, so the hidden label no longer takes layout space or
                // touches.
                label.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // Started only after the listener is attached, so the end callback is not missed.
        alphaAnimator.start();
    }
}
