/*
 * Starts sharing of a recorded clip. When a GIF of the clip exists, a centred dialog offers to
 * share the video or the GIF, or to cancel. Each share choice builds an ACTION_SEND intent for its
 * file, opens the system chooser and closes the dialog. Without a GIF, the video is shared at once
 * with no dialog. A missing file shows an error toast instead of a chooser. Every exception in the
 * handler is caught and ignored, so a failure leaves nothing visible.
 */
package app.camera.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import app.promo.ui.MediaScanner;

import camera.os.cam.editor.R;

import com.camera.function.main.ui.CoolCameraShowVideoActivity;

import app.promo.widget.ToastUtils;
import app.ui.common.util.DensityUtil;

import java.io.File;

public class ShareVideoClickListener implements View.OnClickListener {
    public final CoolCameraShowVideoActivity activity;

    public ShareVideoClickListener(CoolCameraShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The presence of the GIF is the only test for showing the dialog. Unlike in the share
            // actions, whether it is a regular file is not checked here.
            final File gif = new File(activity.gifPath);
            if (gif.exists()) {
                // Inflated with a null parent, so the window size comes from the attributes set
                // after show().
                final View shareDialogView = View.inflate(activity, R.layout.dialog_share, null);
                final TextView shareVideo = shareDialogView.findViewById(R.id.share_video);
                final TextView shareGif = shareDialogView.findViewById(R.id.share_gif);
                final TextView share_cancel = shareDialogView.findViewById(R.id.share_cancel);
                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(shareDialogView);
                // A transparent window background means only the inflated layout's own background
                // is drawn.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // The platform title divider is looked up by name at runtime and may not be
                // present, hence the null check.
                int dividerId = activity.getResources().getIdentifier("android:id/titleDivider", null, null);
                View divider = dialog.findViewById(dividerId);
                if (divider != null) {
                    divider.setBackgroundColor(Color.TRANSPARENT);
                }

                // Video choice: the same share as the no-GIF branch. Here the error toast has its
                // own try, so a toast failure still lets the dialog close.
                shareVideo.setOnClickListener(new View.OnClickListener() {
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
                            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.image_share));
                            intent.putExtra(Intent.EXTRA_TEXT, "");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.image_share)));
                        } else {
                            try {
                                ToastUtils.makeToast(activity, activity.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                            }
                        }
                        // Dismissed whether the share started or the error toast was shown.
                        dialog.dismiss();
                    }
                });

                shareGif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        File file = new File(activity.gifPath);
                        if (file.exists() && file.isFile()) {
                            if (Build.VERSION.SDK_INT >= 24) {
                                intent.setType("image/*");
                                Uri uri = MediaScanner.getImageUri(activity, file.getAbsolutePath());
                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                            } else {
                                intent.setType("image/*");
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                            }
                            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.image_share));
                            intent.putExtra(Intent.EXTRA_TEXT, "");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.image_share)));
                        } else {
                            try {
                                ToastUtils.makeToast(activity, activity.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                            }
                        }
                        dialog.dismiss();
                    }
                });

                // Cancel only dismisses the dialog.
                share_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Shown before the window attributes are read, so the width and gravity below
                // apply to the live window.
                dialog.show();

                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // Width is 330 dp converted by DensityUtil.dpToPx and rounded to whole pixels.
                // Height follows the content.
                params.width = Math.round(DensityUtil.dpToPx(330.0f));
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER_VERTICAL;

                // Cancelable lets the back key close the dialog.
                dialog.setCancelable(true);
                // Touches outside the dialog do not close it, so only the back key or a button
                // does.
                dialog.setCanceledOnTouchOutside(false);

                dialog.getWindow().setAttributes(params);
            } else {
                // No GIF: the video is shared directly and no dialog is built.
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
                    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.image_share));
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.image_share)));
                } else {
                    // This toast has no try of its own, so a failure here falls to the outer
                    // catch.
                    ToastUtils.makeToast(activity, activity.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
        }
    }
}
