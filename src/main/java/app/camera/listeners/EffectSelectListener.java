package app.camera.listeners;

import android.view.View;

import camera.os.cam.editor.R;

import com.camera.effect.download.resource.EffectInfo;
import com.camera.function.main.openglfilter.CoolDownloadEffectAdapter;
import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;

/**
 * Handles a pick in the download-effect list.
 */
public class EffectSelectListener implements CoolDownloadEffectAdapter.DownloadEffectChangeListener {
    public final CoolCameraMainActivity activity;

    public EffectSelectListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    public void onEffectSelected(EffectInfo effectInfo) {

        EffectInfo oldEffectInfo = this.activity.selectedEffect;
        String neweffectname = effectInfo.name;
        // Picking the current effect again deselects it and returns. The effect bar ends up
        // visible only while the effect panel or main panel is shown.
        if (oldEffectInfo != null && oldEffectInfo.name.equals(neweffectname)) {
            this.activity.deselectEffect();
            this.activity.effectOptionsView.setVisibility(View.INVISIBLE);
            this.activity.effectBar.setVisibility(View.GONE);
            if (this.activity.effectPanelShown || this.activity.panelShown) {
                this.activity.effectBar.setVisibility(View.VISIBLE);
            }
            return;
        }
        // The selection is saved before the effect is applied.
        FilterPrefs.saveSelectedEffect(this.activity, effectInfo.name);

        this.activity.effectChanged = true;
        boolean hasDialog = false;
        hasDialog = true;
        if (hasDialog) {
            this.activity.postAction(10004);
        }
        this.activity.effectOptionsView.setVisibility(View.VISIBLE);
        this.activity.effectDefaultView.setVisibility(View.INVISIBLE);
        this.activity.applyEffectPack(effectInfo);

        this.activity.effectBar.setVisibility(View.VISIBLE);
        // Applying an effect turns off HDR and guides and clears the sticker, filter and frame
        // selections, so only this effect stays active.
        this.activity.disableHdr();
        this.activity.turnOffGuides();
        this.activity.stickerButton.setImageResource(R.drawable.selector_sticker_slt);
        this.activity.stickerSelector.resetSelection();
        this.activity.filterSelector.clearSelection();
        this.activity.frameSelector.clearSelection();
        this.activity.updateEffectViews();
        // Names containing "scenes" or "frame" set the app-wide isFlagN flag (a scenes effect is
        // on). It is never cleared here.
        if (effectInfo.name.contains("scenes") || effectInfo.name.contains("frame")) {
            CoolCameraApplication.isFlagN = true;
        }
    }
}
