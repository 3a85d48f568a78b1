/*
 * Handles a tap on one row of the online frame list by reading a state string stored in the
 * default shared preferences under the frame's name. The adapter supplies the names, context,
 * cache folder, selection and change listener, and the holder supplies the row's spinner and
 * download icon.
 */
package app.effect.ui;

import android.preference.PreferenceManager;
import android.view.View;

import com.camera.effect.download.resource.EffectInfo;
import com.camera.function.main.openglfilter.CoolOnlineFrameEffectAdapter;

import app.camera.main.feature.ui.EffectSelectionHandler;

import java.io.File;

/**
 * A tap on a row of the online frame list: a downloaded frame is selected and applied, one not
 * yet downloaded opens the download dialog; a row still downloading does nothing.
 */
public class OnlineFrameClickListener implements View.OnClickListener {
    public final CoolOnlineFrameEffectAdapter adapter;
    public final int position;
    public final CoolOnlineFrameEffectAdapter.EffectViewHolder holder;

    public OnlineFrameClickListener(CoolOnlineFrameEffectAdapter adapter, int position, CoolOnlineFrameEffectAdapter.EffectViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        String name = this.adapter.effectNames[this.position];
        String state = PreferenceManager.getDefaultSharedPreferences(this.adapter.mContext).getString(name, null);
        // A downloaded frame lives in cacheDir/name. The cast below needs the adapter's listener
        // to be an EffectSelectionHandler. notifyDataSetChanged redraws every row so the selection
        // mark moves.
        if ("downloaded".equals(state)) {
            this.adapter.selectedPosition = this.position;
            File folder = new File(this.adapter.cacheDir + File.separator + name);
            CoolOnlineFrameEffectAdapter.OnEffectChangeListener listener = this.adapter.mEffectChangeListener;
            if (listener != null) {
                ((EffectSelectionHandler) listener).applyEffect(new EffectInfo(name, 3, folder.getPath(), name, "effect"));
            }
            this.adapter.notifyDataSetChanged();
        } else if (state == null) {
            // "downloading" is stored before the dialog opens, so later taps match neither branch
            // and do nothing. Any state other than "downloaded" or null is ignored in the same
            // way.
            PreferenceManager.getDefaultSharedPreferences(this.adapter.mContext).edit().putString(name, "downloading").apply();
            this.holder.progressBar.setVisibility(View.VISIBLE);
            this.holder.progressBar.start();
            this.holder.downloadIcon.setVisibility(View.GONE);
            CoolOnlineFrameEffectAdapter.showDownloadDialog(this.adapter, this.holder, this.position, name);
        }
    }
}
