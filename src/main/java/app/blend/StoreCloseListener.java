/*
 * Closes the store screen on click. Passing 0 for both transition resources makes the finish run
 * with no enter or exit animation.
 */
package app.blend;

import android.view.View;

import com.example.blendexposure.BackgroundStoreActivity;

public class StoreCloseListener implements View.OnClickListener {
    public final BackgroundStoreActivity activity;

    public StoreCloseListener(BackgroundStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
