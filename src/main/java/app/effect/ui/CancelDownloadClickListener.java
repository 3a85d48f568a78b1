package app.effect.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.function.main.openglfilter.CoolOnlineEffectAdapter;
import com.lzy.okgo.OkGo;

/**
 * Close button of an online sticker's download dialog: cancels the download and shows the row as
 * downloadable again.
 */
public class CancelDownloadClickListener implements View.OnClickListener {
    public final CoolOnlineEffectAdapter adapter;
    public final int position;
    public final CoolOnlineEffectAdapter.EffectViewHolder holder;
    public final String effectName;

    public CancelDownloadClickListener(CoolOnlineEffectAdapter adapter, int position, CoolOnlineEffectAdapter.EffectViewHolder holder, String effectName) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.effectName = effectName;
    }

    @Override
    public void onClick(View view) {
        this.adapter.downloadDialog.dismiss();
        resetRow(this.adapter, this.position, this.holder, this.effectName);
    }

    /** Cancels the row's download (tagged with its position) and clears its state. */
    public static void resetRow(CoolOnlineEffectAdapter adapter, int position, CoolOnlineEffectAdapter.EffectViewHolder holder, String effectName) {
        OkGo.getInstance().cancelTag(position);
        holder.progressBar.setVisibility(View.GONE);
        holder.progressBar.stop();
        holder.downloadIcon.setVisibility(View.VISIBLE);
        PreferenceManager.getDefaultSharedPreferences(adapter.context).edit().putString(effectName, null).apply();
        adapter.notifyDataSetChanged();
    }
}
