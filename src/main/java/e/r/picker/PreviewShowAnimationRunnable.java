/*
 * Slides the preview's top and bottom bars back to translationY 0 over 300 ms each, starting from
 * wherever they are now. The top bar is made visible as its animation starts. The bottom bar's
 * visibility is left as it is.
 */
package e.r.picker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.gallery.imageselector.PreviewActivity;

public class PreviewShowAnimationRunnable implements Runnable {
    public final PreviewActivity activity;

    public PreviewShowAnimationRunnable(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Starting from the current translation means an interrupted hide resumes from its present
        // offset instead of jumping.
        ObjectAnimator topAnim = ObjectAnimator.ofFloat(activity.topBar, "translationY", (float) activity.topBar.getTranslationY(), 0f).setDuration(300);
        topAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                activity.topBar.setVisibility(View.VISIBLE);
            }
        });
        topAnim.start();
        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(activity.bottomBar, "translationY", (float) activity.bottomBar.getTranslationY(), 0f).setDuration(300);
        bottomAnimator.start();
    }
}
