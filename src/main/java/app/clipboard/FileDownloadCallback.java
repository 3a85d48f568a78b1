/*
 * Drives a template download's progress dialog and handles its result. While bytes arrive,
 * downloadProgress shows a percentage and a status title. On success the zip is unpacked into
 * savePath and the temporary download deleted. The template is then applied through the fragment's
 * activity, and the position is saved and selected before the dialog closes. On error, or if any
 * success step throws, the request tagged with the position is cancelled and the selection
 * cleared. The temporary file is removed and a busy message shown.
 */
package app.clipboard;

import android.app.Dialog;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.callback.FileCallback;
import com.bramerel.clipboard.ClipboardFrameFragment;

import app.camera.listeners.BitmapUtils;

import java.io.File;

/**
 * 下载回调处理
 */
public class FileDownloadCallback extends FileCallback {
    public final ClipboardFrameFragment fragment;
    /**
     * Folder the archive is unpacked into; it is also the path handed to the apply methods.
     */
    public final String savePath;
    /**
     * Index of the item in the list, and also the OkGo tag used to cancel its request.
     */
    public final int position;
    public final Dialog dialog;
    public final MarqueeTextView titleView;
    public final NumberProgressBar progressBar;

    public FileDownloadCallback(ClipboardFrameFragment fragment, String url, String cachePath, String savePath, int position, Dialog dialog, MarqueeTextView titleView, NumberProgressBar progressBar) {
        super(url, cachePath);
        this.fragment = fragment;
        this.savePath = savePath;
        this.position = position;
        this.dialog = dialog;
        this.titleView = titleView;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> response) {
        super.onError(response);
        titleView.setText("The server is busy, please try later");
        OkGo.getInstance().cancelTag(position);
        fragment.selectedPosition = -1;
        // The body can be null on a failed request, hence the null check before deleting.
        File temp = response.body();
        if(temp != null && temp.exists()){
            temp.delete();
        }
        if(fragment.adapter != null){
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(Response<File> response) {
        // Acts only when response.isSuccessful() is true. templateType picks the target: 1 frame, 2 border, 3
        // shape, 4 poster. Any other value applies nothing.
        if (response.isSuccessful()) {
            try {
                // The archive is unpacked before the temporary zip is deleted, and both happen
                // before the apply call reads savePath.
                BitmapUtils.unzip(response.body().getAbsolutePath(), savePath);
                File temp = response.body();
                if(temp != null && temp.exists()){
                    temp.delete();
                }
                if (fragment.clipboardActivity != null) {
                    if (fragment.templateType == 1) {
                        fragment.clipboardActivity.applyFrameTemplate(position, savePath);
                    }
                    else if (fragment.templateType == 2) {
                        fragment.clipboardActivity.applyBorderTemplate(position, savePath);
                    }
                    else if (fragment.templateType == 3) {
                        fragment.clipboardActivity.applyShapeTemplate(position, savePath);
                    }
                    else if (fragment.templateType == 4) {
                        fragment.clipboardActivity.applyPosterTemplate(position, savePath);
                    }
                }
                // Saved and selected before the redraw, so the adapter shows this item
                // highlighted.
                ClipboardFrameFragment.saveSelection(fragment, position);
                fragment.selectedPosition = position;
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
            } catch (Exception ignore) {
                // Reuses the error path, so a bad archive or a failed apply resets the selection
                // just like a network failure.
                onError(response);
                return;
            }

            // Dismissed in its own try; on failure above the dialog stays open with the message.
            try {
                dialog.dismiss();
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        // A total of 0 or less gives 0% rather than a division by zero; 512 of 2048 bytes gives
        // 0.25, rounded to 25.
        float progressValue = progress.totalSize > 0 ? progress.currentSize * 1.0f / progress.totalSize * 1.0f : 0f;
        int percent = Math.round(progressValue * 100);
        progressBar.setProgress(percent);
        // Equal sizes, including 0 of 0, show Downloaded; anything else shows Downloading.
        if (progress.currentSize == progress.totalSize) {
            titleView.setText("Downloaded");
        } else {
            titleView.setText("Downloading");
        }
    }
}
