/*
 * Receives the progress and result of a background-image download made through OkGo's
 * FileCallback, and drives the dialog's progress bar and status text. On success it unzips the
 * downloaded file into targetDir, deletes the archive and selects the row at position in the
 * fragment. It then decodes one image from the unpacked folder, passes it to the fragment's
 * exposure view and to DoubleExposureActivity.sceneryBitmap, each through Bitmap.createBitmap, and
 * broadcasts change_bg_icon locally. An error or a failed unpack shows a message, clears the
 * fragment's selection and deletes the downloaded file.
 */
package app.blend;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.example.blendexposure.BackgroundFragment;
import com.example.blendexposure.DoubleExposureActivity;
import com.lzy.okgo.model.Progress;

import app.camera.listeners.BitmapUtils;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileNotFoundException;

public class BackgroundDownloadCallback extends FileCallback {
    public final int position;
    public final String folderName;
    public final Dialog dialog;
    public final MarqueeTextView tv_status;
    public final NumberProgressBar progressBar;
    public final String targetDir;
    public final BackgroundFragment fragment;

    public BackgroundDownloadCallback(BackgroundFragment fragment, String URL, String tag,
                                      String targetDir, int position, String folderName,
                                      Dialog dialog, MarqueeTextView tv_status, NumberProgressBar progressBar) {
        super(URL, tag);
        this.fragment = fragment;
        this.targetDir = targetDir;
        this.position = position;
        this.folderName = folderName;
        this.dialog = dialog;
        this.tv_status = tv_status;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> response) {
        super.onError(response);
        tv_status.setText("The server is busy, please try later");
        // Cancelling by position and setting selectedIndex to -1 match what the cancel listener
        // does, so an error leaves the row unselected, just as a manual cancel does.
        OkGo.getInstance().cancelTag(position);
        fragment.selectedIndex = -1;
        // response.body can be null on an error, so it is checked before any partial file is
        // deleted.
        File file = response.body;
        if (file != null && file.exists()) {
            file.delete();
        }
        fragment.adapter.notifyItemChanged(position);
    }

    @Override
    public void onSuccess(Response<File> response) {
        // A response that is not successful falls through with no action, so nothing is unpacked
        // and the dialog stays open with its last status.
        if (response.isSuccessful()) {
            try {
                // The archive is deleted after unzip returns. If unzip throws, the catch
                // deletes it instead.
                BitmapUtils.unzip(response.body.getAbsolutePath(), targetDir);
                File file = response.body;
                if (file != null && file.exists()) {
                    file.delete();
                }
                // selectedIndex is set before the image is decoded. If decoding fails later, the
                // catch puts it back to -1 and redraws the list again.
                fragment.selectedIndex = position;
                // notifyDataSetChanged redraws every row, so a row that was selected before loses
                // its mark as well.
                fragment.adapter.notifyDataSetChanged();
                File file_item = new File(targetDir + File.separator + folderName);
                if (file_item.exists()) {
                    File[] files_item = file_item.listFiles();
                    // File.listFiles gives no defined order, so index 0 is whichever entry is
                    // listed first. An empty folder throws here, and the catch reports it.
                    Bitmap decoded = BitmapFactory.decodeFile(files_item[0].getAbsolutePath());
                    if (decoded == null) {
                        throw new IllegalStateException("Undecodable image: " + files_item[0].getPath());
                    }
                    // dstBitmap keeps the decoded image itself, while the view and the activity's
                    // static field receive the result of Bitmap.createBitmap on it.
                    fragment.dstBitmap = decoded;
                    fragment.exposureView.setIsMultiRes(false);
                    fragment.exposureView.setDstBitmap(Bitmap.createBitmap(fragment.dstBitmap));
                    DoubleExposureActivity.sceneryBitmap = Bitmap.createBitmap(fragment.dstBitmap);
                    // The broadcast goes through LocalBroadcastManager, so it reaches only
                    // receivers in this process that are registered for the action change_bg_icon.
                    LocalBroadcastManager.getInstance(fragment.hostActivity).sendBroadcast(new Intent("change_bg_icon"));
                } else {
                    throw new FileNotFoundException(file_item.getPath());
                }
            } catch (Exception ex) {
                tv_status.setText("Failed to unpack, please try later");
                fragment.selectedIndex = -1;
                File file = response.body;
                if (file != null && file.exists()) {
                    file.delete();
                }
                fragment.adapter.notifyDataSetChanged();
                return;
            }
            // Dismissal happens only when unpacking worked. After an error or a failed
            // unpack the dialog stays open with the message.
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onProgress(Progress progress) {
        // Float division keeps the fraction. For example, 512 of 2048 bytes gives 0.25 × 100 = 25
        // rather than 0. A totalSize of 0 gives NaN or infinity instead of an ArithmeticException.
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
