/*
 * Handles a tap on a font row by either selecting a downloaded font or fetching it first.
 * FontConfig decides whether the font at this position is present. A present font becomes the
 * selection at once and is reported with its name. A missing font needs a network connection; the
 * download then drives the row's progress and download views through callbacks and, on success,
 * selects the font and reports it. The position must be valid for FontConfig.urls,
 * FontConfig.fontNames and the adapter's fontNames.
 */
package editimage.sticker;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.brinelin.imageeditlibrary.editimage.adapter.FontListAdapter;

import app.base.util.network.NetworkUtils;
import app.promo.widget.ToastUtils;
import app.camera.listeners.BitmapUtils;
import app.res.StringRes;
import app.editor.lib.editimage.callbacks.font.FilterPanelCallback;
import app.editor.lib.editimage.callbacks.font.FontConfig;

/**
 * 字体点击监听器
 */
public class FontClickListener implements View.OnClickListener {
    public final FontListAdapter adapter;
    public final int position;
    public final FontListAdapter.FontViewHolder holder;

    public FontClickListener(FontListAdapter adapter, int position, FontListAdapter.FontViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // The application context is used for the download check, the network test and the files
        // directory, while the toast uses the adapter's own context.
        Context context = adapter.context.getApplicationContext();
        if (FontConfig.isDownloaded(context, position)) {
            // 已下载
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            if (adapter.listener != null) {
                adapter.listener.onFontSelected(position, adapter.fontNames[position]);
            }
        } else {
            // 未下载，执行下载
            if (!NetworkUtils.isNetworkAvailable(context)) {
                // A failure while showing the toast is ignored, and the method returns either way
                // without starting a download.
                try {
                    ToastUtils.makeText(adapter.context, StringRes.no_network_tip, Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
                return;
            }

            String url = FontConfig.urls[position];
            // The target folder is the app's files directory with FontConfig.fontDirSuffix
            // appended; the font name is passed twice to the download call.
            String path = context.getFilesDir() + FontConfig.fontDirSuffix;
            BitmapUtils.download(context, url, path, FontConfig.fontNames[position], FontConfig.fontNames[position], new FilterPanelCallback() {

                @Override
                public void onDownloadStart() {
                    // While the download runs the spinner shows and the download icon hides, so
                    // the row cannot show both at once.
                    holder.progressView.setVisibility(View.VISIBLE);
                    holder.progressView.show();
                    holder.downloadView.setVisibility(View.GONE);
                }

                @Override
                public void onDownloadFinish() {
                    holder.progressView.setVisibility(View.GONE);
                    holder.progressView.hide();
                    holder.downloadView.setVisibility(View.GONE);
                    // Only a finished download selects this row; onFontDownloaded is reported
                    // instead of onFontSelected.
                    adapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                    if (adapter.listener != null) {
                        adapter.listener.onFontDownloaded(position);
                    }
                }

                @Override
                public void onDownloadFailed() {
                    holder.progressView.setVisibility(View.GONE);
                    holder.progressView.hide();
                    // On failure the download icon comes back so the row can be tapped again; the
                    // selection is left unchanged.
                    holder.downloadView.setVisibility(View.VISIBLE);
                }
            }, adapter.downloadType);
        }
    }
}
