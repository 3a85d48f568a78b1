/*
 * Click handler that, 60 ms after the tap, marks the preview activity as confirmed and finishes
 * it.
 */
package e.r.picker;

import android.view.View;

import com.gallery.imageselector.PreviewActivity;

public class PreviewDelayedCloseListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public PreviewDelayedCloseListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // confirmed is set before finish, so code that runs while the activity finishes
                // can already see it as true.
                activity.confirmed = true;
                activity.finish();
            }
        }, 60);
    }
}
