/*
 * Builds a share intent for the picture at the activity's imagePath and shows a chooser. The file
 * is attached as a stream only when it exists as a regular file.
 */
package app.camera.listeners;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import app.promo.ui.MediaScanner;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraShowPictureActivity;

import java.io.File;

/**
 * 分享图像的点击监听器
 */
public class ShareImageClickListener implements View.OnClickListener {
    public final CoolCameraShowPictureActivity activity;

    public ShareImageClickListener(CoolCameraShowPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent_ = new Intent("android.intent.action.SEND");
            File mFile = new File(this.activity.imagePath);
            // If the file is missing, the intent is still sent, with no type and no stream,
            // carrying only the subject and the empty text.
            if (mFile.exists() && mFile.isFile()) {
                if(Build.VERSION.SDK_INT >= 24) {
                    intent_.setType("image/*");
                    Uri contentUri_ = MediaScanner.getUriForFile(this.activity, mFile.getAbsolutePath());
                    intent_.putExtra("android.intent.extra.STREAM", contentUri_);
                } else {
                    intent_.setType("image/*");
                    intent_.putExtra("android.intent.extra.STREAM", Uri.fromFile(mFile));
                }
            }

            intent_.putExtra("android.intent.extra.SUBJECT", this.activity.getResources().getString(R.string.image_share));
            intent_.putExtra("android.intent.extra.TEXT", "");
            intent_.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(Intent.createChooser(intent_, this.activity.getResources().getString(R.string.image_share)));
        } catch (Resources.NotFoundException ignored) {
        }
    }
}
