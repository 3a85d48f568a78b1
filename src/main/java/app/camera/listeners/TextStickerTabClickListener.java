/*
 * Handles clicks on the text sticker tab. Its download state is kept in the default preferences
 * under the key text, as null, downloading or downloaded. When the key is downloaded and the
 * folder exists, the tab is selected and the folder path is passed to the tab listener. If the
 * folder is gone, the selection is cleared and the key reset, so a later click downloads again.
 * Otherwise, when the network is available and no download is recorded, a spinner is shown, the
 * key is set to downloading and the adapter's download starts.
 */
package app.camera.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import camera.os.cam.editor.R;

import app.camera.capture.StickerUpdater;
import com.camera.effect.download.resource.EffectPaths;

import com.camera.function.main.ui.CoolStickerTabAdapter;

import app.promo.widget.ToastUtils;

import java.io.File;

/**
 * Handles the text sticker tab, including starting its download.
 */
public class TextStickerTabClickListener implements View.OnClickListener {
    public final CoolStickerTabAdapter adapter;
    public final int position;
    public final CoolStickerTabAdapter.StickerViewHolder holder;

    public TextStickerTabClickListener(CoolStickerTabAdapter adapter,
                                       int position,
                                       CoolStickerTabAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            // Set before any check, so it stays true even when the click ends in an error or a
            // toast.
            adapter.isTextTabSelected = true;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(adapter.context);
            // null means never downloaded. Any value other than downloaded, such as downloading,
            // falls to the network branch.
            String key = sp.getString("text", null);
            // The text stickers live in a text folder under the sticker root.
            File file = new File(EffectPaths.getStickerPath() + File.separator + "text");
            if (key != null && key.equals("downloaded")) {
                if (file.exists() && file.isDirectory()) {
                    adapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                    if (adapter.tabClickListener != null) {
                        ((StickerTabSelectListener) adapter.tabClickListener).onStickerTabSelected(holder.itemView, position, file.getAbsolutePath());
                    }
                    SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(adapter.context);
                    SharedPreferences.Editor editor = defaultSp.edit();
                    // Stores the fixed index 3, not position. Non-text tabs store their position.
                    editor.putInt("sticker_tab_click_index", 3);
                    editor.apply();
                } else {
                    // -1 clears the highlighted tab, because the recorded download no longer
                    // exists on disk.
                    adapter.selectedPosition = -1;
                    SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(adapter.context);
                    SharedPreferences.Editor editor = defaultSp.edit();
                    // Reset to null so the next click with network available takes the download
                    // path.
                    editor.putString("text", null);
                    editor.apply();
                    adapter.notifyDataSetChanged();
                }
            } else if (StickerUpdater.isNetworkAvailable(adapter.context)) {
                // A downloading value does nothing here, so repeat clicks do not start a second
                // download while one is recorded as running.
                if (key == null) {
                    try {
                        // The spinner is shown in place of the tab icon.
                        holder.loadingView.setVisibility(View.VISIBLE);
                        holder.loadingView.start();
                        holder.iconView.setVisibility(View.GONE);
                        SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(adapter.context);
                        SharedPreferences.Editor editor = defaultSp.edit();
                        // Marked downloading before the download starts, so repeat clicks see it.
                        editor.putString("text", "downloading");
                        editor.apply();
                        CoolStickerTabAdapter.downloadSticker(adapter, holder, position, "text");
                        // Broadcasts stop_sleep_timer through LocalBroadcastManager, so only
                        // receivers in this app get it.
                        LocalBroadcastManager.getInstance(adapter.context).sendBroadcast(new Intent("stop_sleep_timer"));
                    } catch (Exception e) {
                        // On failure the spinner and icon are restored and the key is reset to
                        // null, so the tab can be tried again.
                        holder.loadingView.setVisibility(View.INVISIBLE);
                        holder.loadingView.stop();
                        holder.iconView.setVisibility(View.VISIBLE);
                        SharedPreferences defaultSp = PreferenceManager.getDefaultSharedPreferences(adapter.context);
                        SharedPreferences.Editor editor = defaultSp.edit();
                        editor.putString("text", null);
                        editor.apply();
                        ToastUtils.makeText(adapter.context, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Shown when offline and the text stickers are not marked downloaded, including
                // while a download is recorded.
                ToastUtils.makeText(adapter.context, "No network", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }
}
