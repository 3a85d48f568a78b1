/*
 * Click handler that aborts an effect download for one row of the online frame-effect adapter. It
 * closes the adapter's dialog, cancels OkGo requests tagged with the row position, puts the
 * download icon back in place of the spinner, clears the row's preference key and refreshes the
 * list.
 */
package app.effect.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.function.main.openglfilter.CoolOnlineFrameEffectAdapter;
import com.lzy.okgo.OkGo;

public class DownloadCancelListener implements View.OnClickListener {
    public final CoolOnlineFrameEffectAdapter adapter;
    public final int position;
    public final CoolOnlineFrameEffectAdapter.EffectViewHolder holder;
    public final String prefKey;

    public DownloadCancelListener(CoolOnlineFrameEffectAdapter adapter, int position, CoolOnlineFrameEffectAdapter.EffectViewHolder holder, String prefKey) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.prefKey = prefKey;
    }

    @Override
    public void onClick(View view) {
        this.adapter.dialog.dismiss();
        // Stops only requests whose tag equals this Integer position.
        OkGo.getInstance().cancelTag(this.position);
        this.holder.progressBar.setVisibility(View.GONE);
        this.holder.progressBar.stop();
        this.holder.downloadIcon.setVisibility(View.VISIBLE);
        this.holder.redPoint.setVisibility(View.GONE);
        // Storing null for the key removes its value, so it no longer holds the "downloaded"
        // marker that a successful download writes.
        PreferenceManager.getDefaultSharedPreferences(this.adapter.mContext).edit().putString(this.prefKey, null).apply();
        this.adapter.notifyDataSetChanged();
    }
}
