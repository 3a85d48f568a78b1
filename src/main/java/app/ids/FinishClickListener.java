/*
 * Click handler that closes the spiral store screen.
 */
package app.ids;

import android.view.View;

import com.garromex.SpiralStoreActivity;

public class FinishClickListener implements View.OnClickListener {
    public final SpiralStoreActivity activity;


    public FinishClickListener(SpiralStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

        // Passing 0 for both animations closes the screen without a transition.
        activity.overridePendingTransition(0, 0);
    }
}
