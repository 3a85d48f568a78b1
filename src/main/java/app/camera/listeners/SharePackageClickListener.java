/*
 * Shares the recorded video with one given app package through a send chooser, then dismisses the
 * dialog that offered that choice. If the video file is missing, the intent is still sent, with
 * the subject and empty text but no type or stream.
 */
package app.camera.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraShowVideoActivity;

import app.promo.ui.MediaScanner;

import java.io.File;

public class SharePackageClickListener implements View.OnClickListener {
    public final CoolCameraShowVideoActivity activity;
    public final String packageName;
    public final Dialog dialog;

    public SharePackageClickListener(CoolCameraShowVideoActivity activity, String packageName, Dialog dialog) {
        this.activity = activity;
        this.packageName = packageName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        File file = new File(activity.videoPath);
        if (file.exists() && file.isFile()) {
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setType("video/*");
                Uri uri = MediaScanner.getVideoUri(activity, file.getAbsolutePath());
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.image_share));
        intent.putExtra(Intent.EXTRA_TEXT, "");
        // Restricting the intent to packageName limits the chooser to that app's targets.
        intent.setPackage(packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.image_share)));
        // Dismissed right after the chooser is launched.
        dialog.dismiss();
    }
}
