/*
 * Receives the download of one store effect's zip as fileName.zip in the temp folder and moves the
 * dialog's progress bar as bytes arrive. When the download ends, onSuccess unzips the file into
 * resFolder/effectName, deletes the zip, dismisses the dialog and opens the effect through
 * EffectStoreActivity.handleItemClick. If the unzip or the download fails, the partial output is
 * deleted and an error toast is shown. Only the download callbacks use the fields, which the
 * constructor sets once.
 */
package com.example.effectlibrary;

import android.app.Dialog;
import android.widget.Toast;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.callback.FileCallback;

import app.camera.listeners.BitmapUtils;
import app.promo.widget.ToastUtils;
import app.util.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * Download of one store effect's zip: shows its progress, unpacks it into effect_res/<name> and then
 * opens the effect as a tap on a downloaded one does. A failure closes the dialog and leaves nothing.
 */
public class EffectDownloadCallback extends FileCallback {
    public final EffectStoreActivity activity;
    public final String resFolder;
    public final String effectName;
    public final Dialog dialog;
    public final MarqueeTextView content;
    public final int position;
    public final NumberProgressBar progressBar;

    public EffectDownloadCallback(EffectStoreActivity activity, String tempFolder, String fileName, String resFolder, String effectName,
                                  String thumbPath, Dialog dialog, MarqueeTextView content, int position, NumberProgressBar progressBar) {
        // The download is saved as tempFolder/fileName.zip, and onSuccess receives that file as
        // response.body().
        super(tempFolder, fileName + ".zip");
        this.activity = activity;
        this.resFolder = resFolder;
        this.effectName = effectName;
        this.dialog = dialog;
        this.content = content;
        this.position = position;
        this.progressBar = progressBar;
    }

    @Override
    public void downloadProgress(Progress progress) {
        // The bar shows a percentage: 512 of 2048 bytes gives round(25.0) = 25. When totalSize is
        // 0 or below, meaning the length is unknown, the bar shows 100 instead of dividing by
        // zero.
        progressBar.setProgress(progress.totalSize > 0 ? Math.round(progress.currentSize * 100f / progress.totalSize) : 100);
    }

    @Override
    public void onSuccess(Response<File> response) {
        boolean unpacked;
        try {
            // The target is resFolder/effectName, which is the same path the catch block deletes.
            BitmapUtils.unzip(response.body().getAbsolutePath(), new File(resFolder, effectName).getAbsolutePath());
            unpacked = true;
        } catch (IOException e) {
            // Removes whatever the failed unzip already wrote, so no partial effect folder is left
            // behind.
            FileUtils.deleteDir(new File(resFolder, effectName).getPath());
            unpacked = false;
        }
        // The zip is deleted whether the unzip worked or not.
        response.body().delete();
        // The dialog is dismissed before the effect opens or the toast appears.
        dialog.dismiss();
        if (unpacked) {
            // Opens the effect the same way a tap on the list item at position does.
            EffectStoreActivity.handleItemClick(activity, position);
        } else {
            ToastUtils.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Response<File> response) {
        // The body can be null on error, so the partial file is deleted only when it exists.
        if (response.body() != null) response.body().delete();
        dialog.dismiss();
        ToastUtils.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
