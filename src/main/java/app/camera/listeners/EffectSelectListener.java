/*
 * Handles a pick in the downloaded-effects list by toggling that effect on the main camera
 * activity. Picking the active effect again clears it. A new pick saves its name through
 * FilterPrefs, applies the pack, and resets competing UI: the HDR button is deselected, tilt-shift
 * is turned off, and the other lists' selections are cleared. All state read and written here
 * lives on the activity passed in.
 */
package app.camera.listeners;

import android.graphics.Color;
import android.view.View;

import camera.os.cam.editor.R;

import com.camera.effect.download.resource.EffectInfo;
import com.camera.function.main.openglfilter.CoolDownloadEffectAdapter;
import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;

public class EffectSelectListener implements CoolDownloadEffectAdapter.DownloadEffectChangeListener {
    public final CoolCameraMainActivity activity;

    public EffectSelectListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    public void onEffectSelected(EffectInfo effectInfo) {

        // Effects are compared by name only, so two EffectInfo objects with the same name count as
        // the same effect. A null selectedEffect skips the deselect branch.
        EffectInfo oldEffectInfo = this.activity.selectedEffect;
        String neweffectname = effectInfo.name;
        // Picking the current effect again deselects it and returns. The compare button stays
        // visible only while a filter or beauty level is still applied.
        if (oldEffectInfo != null && oldEffectInfo.name.equals(neweffectname)) {
            this.activity.resetEffects();
            this.activity.removeStickerEffectView.setVisibility(View.INVISIBLE);
            this.activity.compareButton.setVisibility(View.GONE);
            if (this.activity.filterApplied || this.activity.beautyActive) {
                this.activity.compareButton.setVisibility(View.VISIBLE);
            }
            return;
        }
        // The name is saved before the pack is applied, so it is stored even if applying throws.
        FilterPrefs.saveSelectedEffect(this.activity, effectInfo.name);

        this.activity.hasDownloadedEffects = true;
        boolean hasDialog = false;
        hasDialog = true;
        if (hasDialog) {
            this.activity.restoreBeautyLevel(10004);
        }
        this.activity.removeStickerEffectView.setVisibility(View.VISIBLE);
        // While a downloaded effect is on, the remove-sticker control is shown and the
        // remove-filter control is hidden.
        this.activity.removeFilterEffectView.setVisibility(View.INVISIBLE);
        this.activity.applyEffectPack(effectInfo);

        this.activity.compareButton.setVisibility(View.VISIBLE);
        this.activity.hdrButton.setSelected(false);
        this.activity.hdrButton.setColorFilter(Color.WHITE);
        this.activity.disableTiltShift();
        this.activity.stickerButton.setImageResource(R.drawable.selector_sticker_slt);
        // The sticker, effect and online-frame lists lose their selection so only the downloaded
        // list shows a pick; notifyDataSetChanged then redraws that list.
        this.activity.stickerAdapter.clearSelection();
        this.activity.effectAdapter.clearSelection();
        this.activity.onlineFrameAdapter.clearSelection();
        this.activity.downloadEffectAdapter.notifyDataSetChanged();
        // Names containing "scenes" or "frame" set the app-wide isFlagN flag (a scenes effect is
        // on). It is never cleared here.
        if (effectInfo.name.contains("scenes") || effectInfo.name.contains("frame")) {
            CoolCameraApplication.isFlagN = true;
        }
    }
}
