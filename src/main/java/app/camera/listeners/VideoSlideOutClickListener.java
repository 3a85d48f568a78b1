/*
 * Slides the share panel down out of view over 350 ms, moving it by its own height, then sets it
 * GONE. The listener is added after start(), but the end callback only comes once the run
 * finishes.
 */
package app.camera.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.camera.function.main.ui.CoolCameraShowVideoActivity;

public class VideoSlideOutClickListener implements View.OnClickListener {
    public final CoolCameraShowVideoActivity activity;

    public VideoSlideOutClickListener(CoolCameraShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ObjectAnimator mAnimatorTranslateY2 = ObjectAnimator.ofFloat(
                activity.sharePanel,
                "translationY",
                0,
                activity.sharePanel.getHeight());
        mAnimatorTranslateY2.setDuration(350);
        mAnimatorTranslateY2.start();
        mAnimatorTranslateY2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // GONE at the end, so the panel, now off-screen, also stops taking space and
                // touches.
                activity.sharePanel.setVisibility(View.GONE);
            }
        });
    }
}
