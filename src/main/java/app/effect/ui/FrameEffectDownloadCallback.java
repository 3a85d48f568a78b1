/*
 * OkGo file-download callback that takes one row of the online frame-effect adapter through a
 * download. Progress events fill the row's number bar and change the status text once the byte
 * counts match. An error shows a busy message, cancels the position's requests, restores the
 * download icon, clears the row's preference key and deletes any partial file. On success the zip
 * is unpacked into the online effect folder and the key is set to "downloaded". The temporary file
 * is then deleted, the row becomes selected, and the new effect goes to the adapter's change
 * listener before the dialog closes.
 */
package app.effect.ui;

import android.preference.PreferenceManager;
import android.view.View;

import camera.os.cam.editor.R;

import com.camera.function.main.openglfilter.CoolOnlineFrameEffectAdapter;
import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.callback.FileCallback;

import com.camera.effect.download.resource.EffectFileUtils;
import com.camera.effect.download.resource.EffectInfo;
import app.camera.main.feature.ui.EffectSelectionHandler;

import java.io.File;

public class FrameEffectDownloadCallback extends FileCallback {

    /**
     * Wall-clock millis at download start; downloadProgress turns it into elapsed whole seconds.
     */
    public final long startTime;
    public final CoolOnlineFrameEffectAdapter adapter;
    public final int position;
    public final CoolOnlineFrameEffectAdapter.EffectViewHolder holder;
    /**
     * Preference key for this effect; it also serves as the effect's name and id and as its folder
     * name under the adapter's cache dir.
     */
    public final String prefKey;
    public final MarqueeTextView statusText;
    public final NumberProgressBar progressBar;

    public FrameEffectDownloadCallback(CoolOnlineFrameEffectAdapter adapter, String tag, String url, CoolOnlineFrameEffectAdapter.EffectViewHolder holder, String prefKey, int position, MarqueeTextView statusText, NumberProgressBar progressBar, long startTime) {
        super(tag, url);
        this.adapter = adapter;
        this.holder = holder;
        this.prefKey = prefKey;
        this.position = position;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.startTime = startTime;
    }

    @Override
    public void onError(Response<File> response) {
        super.onError(response);
        this.statusText.setText("The server is busy, please try later");
        // Cancels any other requests still tagged with this row position so no late callbacks
        // arrive for a failed row.
        OkGo.getInstance().cancelTag(this.position);
        this.holder.progressBar.setVisibility(View.GONE);
        this.holder.progressBar.stop();
        this.holder.downloadIcon.setVisibility(View.VISIBLE);
        this.holder.redPoint.setVisibility(View.GONE);
        PreferenceManager.getDefaultSharedPreferences(this.adapter.mContext).edit().putString(this.prefKey, null).apply();
        File file = response.body();
        // Guards against a null or absent body before removing whatever partial file was written.
        if (file != null && file.exists()) {
            response.body().delete();
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void downloadProgress(Progress progress) {
        // Percent as a rounded float ratio, e.g. 512 of 2048 bytes gives 0.25 × 100 = 25. With
        // totalSize 0 the division gives NaN (rounds to 0) or Infinity (rounds to
        // Integer.MAX_VALUE).
        int progress2 = Math.round((progress.currentSize * 1.0f) / progress.totalSize * 1.0f * 100.0f);
        this.progressBar.setProgress(progress2);
        // Exact equality of byte counts is the only completion test here.
        if (progress.currentSize == progress.totalSize) {
            this.statusText.setText(this.adapter.mContext.getResources().getString(R.string.downloaded));
            long endTime = System.currentTimeMillis();
            // Integer division truncates, e.g. 45,800 ms gives 45 seconds.
            long diff = (endTime - this.startTime) / 1000;
            // Gives -1, 0 or 1 as diff is below, equal to or above 30 seconds; 45 gives 1.
            int compare = Long.compare(diff, 30) < 0 ? -1 : (Long.compare(diff, 30) <= 0 ? 0 : 1);
        }
    }

    /**
     * Acts only when response.isSuccessful() is true; otherwise the row and dialog stay as they are.
     */
    @Override
    public void onSuccess(Response<File> response) {
        if (response.isSuccessful()) {
            this.holder.progressBar.setVisibility(View.GONE);
            this.holder.progressBar.stop();
            // Must run before the delete below, because the import reads the zip from this same
            // path.
            EffectFileUtils.importEffectFile(this.adapter.mContext, response.body().getAbsolutePath());
            PreferenceManager.getDefaultSharedPreferences(this.adapter.mContext).edit().putString(this.prefKey, "downloaded").apply();
            File file = response.body();
            if (file != null && file.exists()) {
                response.body().delete();
            }
            // Built from cacheDir plus prefKey; EffectInfo's constructor discards the path it
            // receives.
            File file2 = new File(this.adapter.cacheDir + File.separator + this.prefKey);
            // Set before notifyDataSetChanged so the refresh sees the new selection.
            this.adapter.selectedPosition = this.position;
            EffectInfo frameItem = new EffectInfo(this.prefKey, 3, file2.getPath(), this.prefKey, "effect");
            CoolOnlineFrameEffectAdapter.OnEffectChangeListener listener = this.adapter.mEffectChangeListener;
            // The listener is optional; when present it is cast to EffectSelectionHandler, so any
            // other implementation throws ClassCastException.
            if (listener != null) {
                ((EffectSelectionHandler) listener).applyEffect(frameItem);
            }
            this.adapter.notifyDataSetChanged();
            this.adapter.dialog.dismiss();
        }
    }
}
