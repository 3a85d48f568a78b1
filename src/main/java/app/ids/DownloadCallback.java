/*
 * Receives OkGo file-download events for one spiral. The superclass writes the zip to
 * tempDir/fileName, and progress events fill the bar. On success the zip is unpacked into
 * unzipDir, deleted, and the list row at position is redrawn. An exception while unpacking is sent
 * on to onError.
 */
package app.ids;

import android.app.Dialog;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.garromex.SpiralActivity;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;

import app.camera.listeners.BitmapUtils;

/**
 * Download of one spiral of the spiral screen's list: unpacks it into the spiral folder, after
 * which a tap on the item applies it, and closes the dialog. A failure shows the busy message
 * and removes the zip.
 */
public class DownloadCallback extends FileCallback {
    public final SpiralActivity activity;
    public final String unzipDir;
    public final int position;
    public final Dialog dialog;
    public final MarqueeTextView statusText;
    public final NumberProgressBar progressBar;

    public DownloadCallback(SpiralActivity activity, String tempDir, String fileName, String unzipDir, int position,
                            String folderName, Dialog dialog, MarqueeTextView statusText, NumberProgressBar progressBar) {
        super(tempDir, fileName);
        this.activity = activity;
        this.unzipDir = unzipDir;
        this.position = position;
        this.dialog = dialog;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> response) {
        statusText.setText("The server is busy, please try later");
        // Cancels any request still tagged with this position. The body may be missing when the
        // failure came before a file was written, so the delete is guarded.
        OkGo.getInstance().cancelTag(position);
        if (response.body() != null && response.body().exists()) {
            response.body().delete();
        }
    }

    @Override
    public void onSuccess(Response<File> response) {
        try {
            BitmapUtils.unzip(response.body().getAbsolutePath(), unzipDir);
            // The zip is deleted only after unzip returns. An unzip failure jumps to onError,
            // which still deletes it there.
            response.body().delete();
            activity.adapter.notifyItemChanged(position);
            dialog.dismiss();
        } catch (Exception unzipError) {
            onError(response);
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        // fraction runs from 0 to 1 and is scaled to a whole percent, for example 0.456 gives 46.
        progressBar.setProgress(Math.round(progress.fraction * 100f));
        statusText.setText(progress.fraction >= 1f ? "Downloaded" : "Downloading");
    }
}
