package app.effect.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.effect.download.resource.EffectInfo;
import com.camera.function.main.openglfilter.CoolOnlineEffectAdapter;

import app.camera.main.feature.ui.EffectSelectionHandler;

import java.io.File;

/**
 * A tap on an online sticker: a downloaded one is selected and applied, one not yet downloaded
 * opens the download dialog; one still downloading does nothing. The preference key and folder
 * are the name without its "sticker_" prefix, as the list binds them.
 */
public class OnlineEffectClickListener implements View.OnClickListener {
    public final CoolOnlineEffectAdapter adapter;
    public final int position;
    public final CoolOnlineEffectAdapter.EffectViewHolder holder;

    public OnlineEffectClickListener(CoolOnlineEffectAdapter adapter, int position, CoolOnlineEffectAdapter.EffectViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        String name = this.adapter.effectName[this.position];
        if (name.contains("sticker_")) {
            name = name.substring(8);
        }
        String state = PreferenceManager.getDefaultSharedPreferences(this.adapter.context).getString(name, null);
        if ("downloaded".equals(state)) {
            this.adapter.selectedPosition = this.position;
            File folder = new File(this.adapter.effectDir + File.separator + name);
            if (this.adapter.effectChangeListener != null) {
                ((EffectSelectionHandler) this.adapter.effectChangeListener).applyEffect(new EffectInfo(name, 0, folder.getPath(), name, "effect"));
            }
            this.adapter.notifyDataSetChanged();
        } else if (state == null) {
            PreferenceManager.getDefaultSharedPreferences(this.adapter.context).edit().putString(name, "downloading").apply();
            this.holder.progressBar.setVisibility(View.VISIBLE);
            this.holder.progressBar.start();
            this.holder.downloadIcon.setVisibility(View.GONE);
            CoolOnlineEffectAdapter.showDownloadDialog(this.adapter, this.holder, this.position, name);
        }
    }
}
