/*
 * Animator listener for the end of the preview's hide animation. It removes the top bar from the
 * layout, then changes the status bar with the flag false 5 ms later, in a separate posted step
 * after the bar is gone.
 */
package e.r.picker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.gallery.imageselector.PreviewActivity;

public class PreviewHideAnimatorListener extends AnimatorListenerAdapter {
    public final PreviewActivity activity;

    public PreviewHideAnimatorListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.topBar.setVisibility(View.GONE);
        activity.topBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                PreviewActivity.changeStatusBar(activity, false);
            }
        }, 5);
    }
}
