/*
 * Click handler that only closes the given dialog; it also holds the splash activity, but onClick
 * uses only the dialog, so the activity field is just kept.
 */
package app.share.dialog;

import android.app.Dialog;
import android.view.View;

import com.color.splash.colorsplash.activity.SplashActivity;

public class SplashDismissListener implements View.OnClickListener {

    public final Dialog dialog;
    public final SplashActivity activity;

    public SplashDismissListener(
            final SplashActivity activity,
            final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
