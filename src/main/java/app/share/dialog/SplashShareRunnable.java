/*
 * Finishes a save on the splash activity from a Boolean outcome. On success it frees the result
 * bitmap, asks for a media scan of outputPath, opens ShareActivity with that path under
 * "extra_output", restores the splash view's saved display rect and clears ImageUtils.splashFlag;
 * on failure it drops the bitmap reference and shows an error toast.
 */
package app.share.dialog;

import android.content.Intent;
import android.widget.Toast;

import b.a.a.b.g.SplashBlurHelper;

import com.base.common.ShareActivity;
import com.color.splash.colorsplash.activity.SplashActivity;
import app.promo.widget.ToastUtils;
import app.promo.ui.ImageUtils;
import app.splash.R;

public class SplashShareRunnable implements Runnable {

    public final SplashActivity.SplashShareCallback host;
    public final Boolean success;

    public SplashShareRunnable(
            final SplashActivity.SplashShareCallback host,
            final Boolean success) {
        this.host = host;
        this.success = success;
    }

    @Override
    public void run() {
        // success is unboxed here, so it must not be null.
        if (success) {
            // The isRecycled check skips freeing a bitmap that is already freed, and nulling the
            // field leaves later code with no bitmap to use.
            if (host.activity.resultBitmap != null && !host.activity.resultBitmap.isRecycled()) {
                host.activity.resultBitmap.recycle();
                host.activity.resultBitmap = null;
            }
            Intent intent = new Intent(host.activity, ShareActivity.class);
            intent.putExtra("extra_output", host.activity.outputPath);
            SplashBlurHelper.scanFile(host.activity.getApplicationContext(), host.activity.outputPath);
            host.activity.startActivity(intent);
            host.activity.overridePendingTransition(R.anim.activity_in, 0);
            // put back the display rect that was kept aside
            if (host.activity.splashView != null) {
                if (host.activity.splashView.savedDisplayRect != null) {
                    host.activity.splashView.displayRect.set(host.activity.splashView.savedDisplayRect);
                    host.activity.splashView.invalidate();
                    host.activity.splashView.savedDisplayRect = null;
                }
            }
            ImageUtils.splashFlag = false;
        } else {
            // On failure the reference is only dropped, with no recycle call.
            host.activity.resultBitmap = null;
            ToastUtils.makeText(host.activity, R.string.error, Toast.LENGTH_SHORT).show();
        }
        // saveTask is cleared in both branches, so the activity sees no save in progress
        // afterwards.
        host.activity.saveTask = null;
    }
}
