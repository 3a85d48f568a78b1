/*
 * After a save, either opens ShareActivity with the saved file path and starts a MediaScanner on
 * that path, or shows an error toast. In both cases it clears the activity's saveOption.
 */
package app.blend;

import android.content.Intent;
import android.widget.Toast;

import com.base.common.ShareActivity;
import com.example.blendexposure.ExposureChangeActivity;

import app.promo.widget.ToastUtils;
import app.res.StringRes;
import app.promo.ui.MediaScanner;

public class ShareLaunchRunnable implements Runnable {
    public final ExposureChangeActivity.SaveTask host;
    public final Boolean shouldShare;

    public ShareLaunchRunnable(ExposureChangeActivity.SaveTask task, Boolean shouldShare) {
        this.host = task;
        this.shouldShare = shouldShare;
    }

    @Override
    public void run() {
        // shouldShare is a Boolean, so it is unboxed here and a null value throws
        // NullPointerException.
        if (shouldShare) {
            Intent intent = new Intent(host.activity, ShareActivity.class);
            intent.putExtra("enter_from_camera", false);
            intent.putExtra("extra_output", host.activity.savePath);
            host.activity.startActivity(intent);
            // An exit animation of 0 means the current screen leaves with no animation.
            host.activity.overridePendingTransition(AnimRes.activity_in, 0);
            new MediaScanner(host.activity.getApplicationContext(), host.activity.savePath);
        } else {
            ToastUtils.makeText(host.activity, StringRes.error, Toast.LENGTH_SHORT).show();
        }
        host.activity.saveOption = null;
    }
}
