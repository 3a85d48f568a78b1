/*
 * FileCallback routes a download's outcome to three handlers here. downloadProgress moves the
 * dialog's bar. onError resets the row and removes any partial file. onSuccess unpacks the
 * archive, writes the "downloaded" marker that OnlineEffectClickListener checks before applying
 * instead of downloading, then selects the effect and closes the dialog.
 */
package app.effect.ui;

import android.preference.PreferenceManager;
import android.view.View;

import camera.os.cam.editor.R;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.camera.effect.download.resource.EffectFileUtils;
import com.camera.effect.download.resource.EffectInfo;
import com.camera.function.main.openglfilter.CoolOnlineEffectAdapter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.callback.FileCallback;

import app.camera.main.feature.ui.EffectSelectionHandler;

import java.io.File;

/**
 * Download of one online sticker effect: drives the dialog's bar, and on success unpacks the
 * archive, marks the effect downloaded, selects it and hands it to the list's listener.
 */
public class EffectDownloadCallback extends FileCallback {
    public final CoolOnlineEffectAdapter adapter;
    public final CoolOnlineEffectAdapter.EffectViewHolder holder;
    public final String effectName;
    public final int position;
    public final MarqueeTextView statusText;
    public final NumberProgressBar progressBar;
    public final long startTime;

    public EffectDownloadCallback(CoolOnlineEffectAdapter adapter, String folder, String fileName, CoolOnlineEffectAdapter.EffectViewHolder holder, String effectName, int position, MarqueeTextView statusText, NumberProgressBar progressBar, long startTime) {
        // FileCallback saves the downloaded body into folder under fileName.
        super(folder, fileName);
        this.adapter = adapter;
        this.holder = holder;
        this.effectName = effectName;
        this.position = position;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.startTime = startTime;
    }

    @Override
    public void onError(Response<File> response) {
        super.onError(response);
        this.statusText.setText("The server is busy, please try later");
        // Cancels the request tagged with this position, restores the download icon and stores
        // null under the effect's key, so a later tap starts a new download.
        CancelDownloadClickListener.resetRow(this.adapter, this.position, this.holder, this.effectName);
        if (response.body() != null && response.body().exists()) {
            response.body().delete();
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        // The percentage of bytes received; for example, 512 of 2048 bytes gives 25.
        this.progressBar.setProgress(Math.round(progress.currentSize * 100.0f / progress.totalSize));
        if (progress.currentSize == progress.totalSize) {
            this.statusText.setText(this.adapter.context.getResources().getString(R.string.downloaded));
        }
    }

    @Override
    public void onSuccess(Response<File> response) {
        // A response that is not successful leaves the row, the marker and the dialog as they are.
        if (!response.isSuccessful()) {
            return;
        }
        this.holder.progressBar.setVisibility(View.GONE);
        this.holder.progressBar.stop();
        // The import reads the archive at this path, so it must run before the file is deleted
        // below.
        EffectFileUtils.importEffectFile(this.adapter.context, response.body().getAbsolutePath());
        PreferenceManager.getDefaultSharedPreferences(this.adapter.context).edit().putString(this.effectName, "downloaded").apply();
        response.body().delete();
        // Set before notifyDataSetChanged so the redraw highlights this row.
        this.adapter.selectedPosition = this.position;
        // The unpacked folder is effectDir plus the effect name, and it is applied as a sticker
        // (type 0).
        File folder = new File(this.adapter.effectDir + File.separator + this.effectName);
        if (this.adapter.effectChangeListener != null) {
            ((EffectSelectionHandler) this.adapter.effectChangeListener).applyEffect(new EffectInfo(this.effectName, 0, folder.getPath(), this.effectName, "effect"));
        }
        this.adapter.notifyDataSetChanged();
        this.adapter.downloadDialog.dismiss();
    }
}
