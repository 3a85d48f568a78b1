/*
 * Toggle button handler for the splash screen. It reaches the activity's SplashView through the
 * adapter's toggle listener, flips the view when it can, refreshes it, and then flips the
 * adapter's toggled state and redraws the list.
 */
package app.splash.listener;

import android.view.View;

import com.color.splash.colorsplash.activity.SplashActivity;
import com.color.splash.colorsplash.adapter.SplashItemAdapter;
import com.color.splash.colorsplash.view.SplashView;

public class SplashToggleClickListener implements View.OnClickListener {

    public final SplashItemAdapter adapter;

    public SplashToggleClickListener(final SplashItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        if (adapter.toggleListener != null) {
            SplashView splashView =
                    ((SplashActivity.SplashToggleCallback) adapter.toggleListener).activity.splashView;
            // A null SplashView skips the view work, but the adapter flag below still flips.
            if (splashView != null) {
                // the view only switches when both bitmaps are present
                if (splashView.originalBitmap != null && splashView.effectBitmap != null) {
                    splashView.toggled = !splashView.toggled;
                }
                splashView.updateBitmap();
                splashView.invalidate();
            }
            // The adapter flag flips on every click with a listener, even on clicks where the view
            // kept its state because a bitmap was missing.
            adapter.toggled = !adapter.toggled;
            adapter.notifyDataSetChanged();
        }
    }
}
