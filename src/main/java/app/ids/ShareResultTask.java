/*
 * Completes a save. On success it opens the share screen for outputPath, passes the file to
 * MediaScanner and frees the scaled bitmap. On failure it drops that bitmap and shows an error
 * toast. In both cases the save option is cleared, and the progress dialog is dismissed last.
 */
package app.ids;

import android.content.Intent;
import android.widget.Toast;

import com.base.common.ShareActivity;
import com.garromex.SpiralActivity;

import app.common.ui.share.ShareHelper;
import app.promo.ui.MediaScanner;
import camera.os.cam.editor.R;
import app.promo.widget.ToastUtils;

public class ShareResultTask implements Runnable {
    public final SpiralActivity.SaveTask owner;
    public final Boolean success;


    public ShareResultTask(SpiralActivity.SaveTask owner, Boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            SpiralActivity activity = owner.activity;
            ShareHelper.prepareShare();
            Intent intent = new Intent(activity, ShareActivity.class);
            intent.putExtra("enter_from_camera", false);
            intent.putExtra("extra_output", activity.outputPath);
            new MediaScanner(activity.getApplicationContext(), activity.outputPath);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_in, 0);
            // The bitmap is recycled only after the share screen has started, and the reference is
            // then nulled so the bitmap cannot be recycled twice.
            try {
                if (owner.activity.scaledBitmap != null && !owner.activity.scaledBitmap.isRecycled()) {
                    owner.activity.scaledBitmap.recycle();
                    owner.activity.scaledBitmap = null;
                }
            } catch (Exception ignore) {
            }
        } else {
            owner.activity.scaledBitmap = null;
            try {
                ToastUtils.makeText(owner.activity, R.string.error, Toast.LENGTH_SHORT).show();
            } catch (Exception ignore) {
            }
        }
        owner.activity.saveOption = null;
        owner.progressDialog.dismiss();
    }
}
