/*
 * OkGo file callback for a spiral download from the store. Progress updates drive the bar and the
 * status text. A failure cancels every request with this task id and deletes any partial file. On
 * success the zip is unpacked into unzipDir, and the folder named folderName is checked. Its back
 * and front image paths are then broadcast locally, and the store screen closes.
 */
package app.ids;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.callback.FileCallback;
import com.garromex.SpiralStoreActivity;

import app.camera.listeners.BitmapUtils;

import java.io.File;

public class SpiralDownloadCallback extends FileCallback {
    public final SpiralStoreActivity activity;
    public final String unzipDir;
    public final String folderName;
    public final String thumbPath;
    public final Dialog dialog;
    public final MarqueeTextView statusText;
    public final int taskId;
    public final NumberProgressBar progressBar;

    public SpiralDownloadCallback(SpiralStoreActivity activity, String url, String dir, String unzipSpiralsDir, String folderName, String thumbPath, Dialog dialog, MarqueeTextView statusText, int taskId, NumberProgressBar progressBar) {
        super(url, dir);
        this.activity = activity;
        this.unzipDir = unzipSpiralsDir;
        this.folderName = folderName;
        this.thumbPath = thumbPath;
        this.dialog = dialog;
        this.statusText = statusText;
        this.taskId = taskId;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> response) {
        super.onError(response);
        // The dialog is not dismissed here, so the message stays visible.
        statusText.setText("The server is busy, please try later");
        OkGo.getInstance().cancelTag(taskId);
        File zipFile = response.body();
        if (zipFile != null) {
            if (zipFile.exists()) {
                zipFile.delete();
            }

        }
    }

    @Override
    public void onSuccess(Response<File> response) {
        // Nothing here, not even dismissing the dialog, runs unless response.isSuccessful() is true.
        if (response.isSuccessful()) {
            try {
                File zipFile = response.body();
                // The zip is deleted only once unpacking returns. If unpacking throws, the catch
                // shows the error toast and the zip stays on disk.
                BitmapUtils.unzip(zipFile.getAbsolutePath(), unzipDir);
                if (zipFile != null) {
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                }
                File spiralFolder = new File(unzipDir + File.separator + folderName);

                if (spiralFolder.exists()) {
                    File[] listFile = spiralFolder.listFiles();
                    // A single file is taken as the back layer on its own and is sent with an
                    // empty front path.
                    if (listFile.length == 1) {
                        Intent intent = new Intent("click_spiral_store_item");
                        intent.putExtra("spiral_store_thumb_path", thumbPath);
                        intent.putExtra("spiral_store_back_path", listFile[0].getAbsolutePath());
                        intent.putExtra("spiral_store_front_path", "");
                        // The paths go out as a local broadcast, so only receivers registered with
                        // LocalBroadcastManager in this process get them. The store then closes
                        // without a transition.
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    } else {
                        // With two or more files, only the first two are used. If the first path
                        // contains "back" it is the back layer; otherwise the order is swapped. An
                        // empty folder also reaches this branch, where indexing throws and the
                        // catch shows the toast.
                        Intent intent = new Intent("click_spiral_store_item");
                        if (listFile[0].getAbsolutePath().contains("back")) {
                            intent.putExtra("spiral_store_thumb_path", thumbPath);
                            intent.putExtra("spiral_store_back_path", listFile[0].getAbsolutePath());
                            intent.putExtra("spiral_store_front_path", listFile[1].getAbsolutePath());
                        } else {
                            intent.putExtra("spiral_store_thumb_path", thumbPath);
                            intent.putExtra("spiral_store_back_path", listFile[1].getAbsolutePath());
                            intent.putExtra("spiral_store_front_path", listFile[0].getAbsolutePath());
                        }
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                } else {
                    showUnpackError();
                }

            } catch (Exception ignore) {
                showUnpackError();
            }
            // Errors above are reported, including a null listFiles result. The dialog is still
            // dismissed.
            try {
                dialog.dismiss();
            } catch (Exception ignore) {

            }
        }
    }

    private void showUnpackError() {
        Toast.makeText(activity, "Could not unpack the download, please try again", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void downloadProgress(Progress progress) {
        // The percent comes from the byte counts: 512 of 2048 bytes gives 0.25 * 100 = 25. A total
        // of 0 makes the float division give NaN or infinity instead of throwing.
        float progressValue = progress.currentSize * 1.0f / (progress.totalSize) * 1.0f * 100;
        int percent = Math.round(progressValue);
        progressBar.setProgress(percent);
        // The text switches to "Downloaded" only when the two byte counts are exactly equal.
        if (progress.currentSize == progress.totalSize) {
            statusText.setText("Downloaded");
        } else {
            statusText.setText("Downloading");
        }
    }
}
