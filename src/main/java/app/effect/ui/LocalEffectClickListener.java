package app.effect.ui;

import android.view.View;

import com.camera.effect.download.resource.EffectInfo;
import com.camera.effect.download.resource.EffectPaths;
import com.camera.function.main.openglfilter.CoolDownloadEffectAdapter;

import java.io.File;

/**
 * A tap on a downloaded effect: highlights its row and hands the effect to the list's listener.
 * Frames and scenes are frame effects (type 3), the others stickers (type 0), as their download
 * lists make them.
 */
public class LocalEffectClickListener implements View.OnClickListener {
    public final CoolDownloadEffectAdapter adapter;
    public final int position;

    public LocalEffectClickListener(CoolDownloadEffectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String name = this.adapter.downLoadEffectUrlList.get(this.position);
        this.adapter.selectedPosition = this.position;
        this.adapter.notifyDataSetChanged();
        if (this.adapter.onEffectChangeListener != null) {
            int type = name.contains("frame") || name.contains("scenes") ? 3 : 0;
            String path = EffectPaths.getOnlineEffectPath() + File.separator + name;
            this.adapter.onEffectChangeListener.onEffectSelected(new EffectInfo(name, type, path, name, "effect"));
        }
    }
}
