/*
 * Runs after a save task finishes. On success it opens the share screen for the activity's output
 * path and asks the media scanner to index the file. On failure it shows an error toast. In both
 * cases the pending save option is cleared.
 */
package app.colorcorrect.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.base.common.ShareActivity;
import com.bramerel.seniorEditor.lightandshadow.ColorCorrectionActivity;
import app.res.AnimationIds;
import app.res.StringRes;
import app.promo.ui.MediaScanner;
import app.promo.widget.ToastUtils;

public class ShareResultRunnable implements Runnable {
    /**
     * This flag is unboxed in run, so it must not be null.
     */
    public final Boolean success;
    public final ColorCorrectionActivity.SaveTask host;

    public ShareResultRunnable(ColorCorrectionActivity.SaveTask host, Boolean success) {
        this.host = host;
        this.success = success;
    }

    @Override
    public void run() {
        if (this.success) {
            Intent intent = new Intent(this.host.activity, ShareActivity.class);
            // The share screen is told the image did not come from the camera and receives the
            // saved file path.
            intent.putExtra("enter_from_camera", false);
            intent.putExtra("extra_output", this.host.activity.outputPath);
            this.host.activity.startActivity(intent);
            this.host.activity.overridePendingTransition(AnimationIds.activity_in, 0);
            MediaScanner.scanFile(this.host.activity.getApplicationContext(), this.host.activity.outputPath);
        } else {
            ToastUtils.makeText(this.host.activity, StringRes.error, Toast.LENGTH_SHORT).show();
        }

        this.host.activity.saveOption = null;
    }
}
