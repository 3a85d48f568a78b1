/*
 * Handles the events of one OkGo file download. downloadProgress updates the progress bar and
 * status text. onSuccess unzips the file into unzipDir, saves its path under cacheKey in the
 * default shared preferences, deletes the file and calls listener.refresh. onError cancels
 * requests tagged cacheKey, deletes any partial file, removes the cacheKey entry and calls
 * listener.show, and an exception during the unzip takes that same clear-and-show path.
 * DownloadDismissListener reads the same cacheKey entry when the dialog closes.
 */
package app.clipboard;

import app.res.StringRes;
import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.model.Progress;

import app.camera.listeners.BitmapUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

public class ApkDownloadCallback extends FileCallback {
    public final String unzipDir;
    public final Context context;
    public final String cacheKey;
    public final BorderPanelController listener;
    public final MarqueeTextView statusText;
    public final NumberProgressBar progressBar;
    public final Dialog dialog;

    public ApkDownloadCallback(String url, String filePath, String unzipDir, Context context, String cacheKey, BorderPanelController listener, Dialog dialog, MarqueeTextView statusText, NumberProgressBar progressBar) {
        super(url, filePath);
        this.unzipDir = unzipDir;
        this.context = context;
        this.cacheKey = cacheKey;
        this.listener = listener;
        this.dialog = dialog;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> response) {
        super.onError(response);
        statusText.setText(StringRes.server_busy);
        OkGo.getInstance().cancelTag(cacheKey);
        File file = response.body();
        if (file != null && file.exists()) {
            file.delete();
        }
        // Putting null removes the key, so a later getString for cacheKey returns its default, as
        // in DownloadDismissListener.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(cacheKey, null).apply();
        if (listener != null) {
            listener.show();
        }
    }

    @Override
    public void onSuccess(Response<File> response) {
        // When response.isSuccessful() is false, nothing is done and the dialog stays open.
        if (response.isSuccessful()) {
            try {
                File apkFile = response.body();
                BitmapUtils.unzip(apkFile.getAbsolutePath(), unzipDir);
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(cacheKey, apkFile.getAbsolutePath()).apply();
                if (apkFile.exists()) {
                    apkFile.delete();
                }
                if (listener != null) {
                    listener.refresh();
                }
            } catch (Exception e1) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(cacheKey, null).apply();
                if (listener != null) {
                    listener.show();
                }
            }
            // Runs for any successful response, whether the unzip worked or threw; an exception
            // from dismiss is swallowed.
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void downloadProgress(Progress progress_down) {
        // Gives a fraction from 0 to 1, e.g. 512 of 2048 bytes gives 0.25, which the next line
        // turns into 25; a totalSize of 0 or less gives 0 instead of dividing by zero.
        float progress = progress_down.totalSize > 0 ? 1.0f * progress_down.currentSize * 1.0f / progress_down.totalSize * 1.0f : 0f;
        progressBar.setProgress(Math.round(progress * 100.0f));
        // When both sizes are 0 this branch is taken too, so a download whose size is still 0
        // shows the downloaded text.
        if (progress_down.currentSize == progress_down.totalSize) {
            statusText.setText(StringRes.downloaded);
        } else {
            statusText.setText(StringRes.downloading);
        }
    }
}
