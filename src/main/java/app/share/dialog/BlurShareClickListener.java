/*
 * Click handler for the share choice in a dialog shown over the blur photo activity; the dialog is
 * closed before SplashBlurHelper.shareImage runs.
 */
package app.share.dialog;

import android.app.Dialog;
import android.view.View;

import b.a.a.b.g.SplashBlurHelper;

import com.color.splash.colorsplash.activity.BlurPhotoActivity;

/**
 * Dismisses the dialog, then passes the activity and its output path to SplashBlurHelper.shareImage.
 */
public class BlurShareClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final BlurPhotoActivity activity;

    public BlurShareClickListener(final BlurPhotoActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
        // outputPath is read at click time, not when the listener was built, so a path set later
        // is the one shared.
        SplashBlurHelper.shareImage(activity, activity.outputPath);
    }
}
