/*
 * Receives the progress and result of a store item download made through OkGo's FileCallback, and
 * updates the dialog's progress bar and status text. On success it unzips the file into targetDir
 * and deletes the archive. If the item's folder exists, it locally broadcasts click_bg_store_item
 * with the thumbnail path, a back image path and a front image path, then finishes the store
 * activity with no animation. An error shows a message, cancels requests tagged with position and
 * deletes any downloaded file.
 */
package app.blend;

import android.app.Dialog;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.example.blendexposure.BackgroundStoreActivity;
import com.lzy.okgo.model.Progress;

import app.camera.listeners.BitmapUtils;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.OkGo;

import java.io.File;

public class StoreDownloadCallback extends FileCallback {
    public final String targetDir;
    public final String folderName;
    public final Dialog dialog;
    public final MarqueeTextView tv_status;
    public final NumberProgressBar progressBar;
    public final BackgroundStoreActivity activity;
    public final int position;
    /**
     * Passed through unchanged as the bg_store_thumb_path extra of the broadcast.
     */
    public final String thumbPath;

    public StoreDownloadCallback(BackgroundStoreActivity activity, String URL, String tag,
                                 String targetDir, String folderName, String thumbPath,
                                 Dialog dialog, MarqueeTextView tv_status, int position, NumberProgressBar progressBar) {
        super(URL, tag);
        this.activity = activity;
        this.targetDir = targetDir;
        this.folderName = folderName;
        this.thumbPath = thumbPath;
        this.dialog = dialog;
        this.tv_status = tv_status;
        this.position = position;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> response) {
        super.onError(response);
        tv_status.setText("The server is busy, please try later");
        // Only the status text and the request change here. There is no selection state to reset
        // on this screen, and the dialog stays open.
        OkGo.getInstance().cancelTag(position);
        File file = response.body;
        if (file != null && file.exists()) {
            file.delete();
        }
    }


    @Override
    public void onSuccess(Response<File> response) {
        // A response that is not successful does nothing, so the dialog stays open with its last
        // status.
        if (response.isSuccessful()) {
            try {
                BitmapUtils.unzip(response.body.getAbsolutePath(), targetDir);
                File file = response.body;
                if (file != null && file.exists()) {
                    file.delete();
                }
                File file_item = new File(targetDir + File.separator + folderName);
                // If the unpacked folder is missing, nothing is broadcast and the activity stays
                // open. The dialog is still dismissed below.
                if (file_item.exists()) {
                    // listFiles returns null when the path is not a directory, and the .length
                    // check then throws. An empty folder reaches the else branch, where
                    // files_item[0] throws. Both cases end in the catch.
                    File[] files_item = file_item.listFiles();
                    // A single file is sent as the back image, and bg_store_front_path is sent as
                    // an empty string.
                    if (files_item.length == 1) {
                        Intent intent_click_collage_store_item = new Intent("click_bg_store_item");
                        intent_click_collage_store_item.putExtra("bg_store_thumb_path", thumbPath);
                        intent_click_collage_store_item.putExtra("bg_store_back_path", files_item[0].getAbsolutePath());
                        intent_click_collage_store_item.putExtra("bg_store_front_path", "");
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent_click_collage_store_item);
                        // finish runs right after the broadcast, so the store screen closes as
                        // receivers get the paths. dialog.dismiss below still runs afterwards.
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    } else {
                        Intent intent_click_collage_store_item = new Intent("click_bg_store_item");
                        intent_click_collage_store_item.putExtra("bg_store_thumb_path", thumbPath);
                        // With two or more files, only the first two are used. If the absolute
                        // path of files_item[0] contains back, it is the back image; otherwise
                        // files_item[1] is taken as back, whatever its name. Example: if they are
                        // listed as front.jpg then back.jpg, back.jpg is back. A folder path that
                        // itself contains back makes files_item[0] the back image in every case.
                        if (files_item[0].getAbsolutePath().contains("back")) {
                            intent_click_collage_store_item.putExtra("bg_store_back_path", files_item[0].getAbsolutePath());
                            intent_click_collage_store_item.putExtra("bg_store_front_path", files_item[1].getAbsolutePath());
                        } else {
                            intent_click_collage_store_item.putExtra("bg_store_back_path", files_item[1].getAbsolutePath());
                            intent_click_collage_store_item.putExtra("bg_store_front_path", files_item[0].getAbsolutePath());
                        }
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent_click_collage_store_item);
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }
            } catch (Exception e) {
                // The catch deletes nothing, so an archive whose unzip threw stays on disk under
                // its saved name.
                tv_status.setText("Failed to unpack, please try again");
                return;
            }
            // Dismissal happens only for a successful response and when unpacking did not
            // fail.
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onProgress(Progress progress) {
        // Example: 3 of 4 MB gives 0.75 × 100 = 75. A size of 0 gives NaN or infinity, not an
        // exception.
        int value = Math.round(progress.currentSize * 1.0F / progress.totalSize * 1.0F * 100.0F);
        progressBar.setProgress(value);
        // The text changes to Downloaded only on the report in which the two sizes are equal.
        if (progress.currentSize == progress.totalSize) {
            tv_status.setText("Downloaded");
        } else {
            tv_status.setText("Downloading");
        }
    }
}
