package app.camera.listeners;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.CoolStickerTabAdapter;

import com.camera.effect.download.resource.EffectPaths;

import java.io.File;

/**
 * Rebuilds the panel for the chosen tab: 0 is downloaded effects, 1 built-in, 2 extra, and any
 * other value a sticker folder at pathName.
 */
public class StickerTabSelectListener implements CoolStickerTabAdapter.StickerItemCallback {
    public final CoolCameraMainActivity activity;

    public StickerTabSelectListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerTabSelected(View view, int mEffectTabType, String pathName) {
        // stickerItems is cleared on every switch, so a sticker tab whose folder is missing gets
        // an empty list.
        this.activity.stickerItems.clear();
        if (mEffectTabType == 0) {
            this.activity.downloadedEffectNames.clear();
            // "delete" always sits at index 0, followed by one entry per file in the online effect
            // folder.
            this.activity.downloadedEffectNames.add("delete");
            File file = new File(EffectPaths.getOnlineEffectPath());
            int i;
            if (file.exists() && file.isDirectory()) {
                File[] list = file.listFiles();
                if (list.length > 0) {
                    for (i = 0; i < list.length; ++i) {
                        this.activity.downloadedEffectNames.add(list[i].getName());
                    }
                }
            }

            // pad the list with placeholders up to 20 entries
            if (this.activity.downloadedEffectNames.size() < 20) {
                // With 5 files the list holds 6 names, so 14 "null" placeholders are added. With
                // 19 or more files, nothing is added.
                int max = 20 - this.activity.downloadedEffectNames.size();

                for (i = 0; i < max; ++i) {
                    this.activity.downloadedEffectNames.add("null");
                }
            }

            this.activity.downloadEffectAdapter.effectNames = this.activity.downloadedEffectNames;
            this.activity.downloadEffectAdapter.notifyDataSetChanged();
            this.activity.effectPanel.setVisibility(View.VISIBLE);
            this.activity.stickerHintView.setVisibility(View.GONE);
            this.activity.effectRecyclerView.setVisibility(View.VISIBLE);
            this.activity.stickerEmptyView.setVisibility(View.INVISIBLE);
            this.activity.stickerPanel.setVisibility(View.INVISIBLE);
            this.activity.effectDivider.setVisibility(View.VISIBLE);
            this.activity.effectRecyclerView.setAdapter(this.activity.downloadEffectAdapter);
            // Selects the first name that contains the current effect's name. Returning here skips
            // the clearSelection at the end. Any exception falls through to it instead.
            if (this.activity.effectApplied) {
                try {
                    for (i = 0; i < this.activity.downloadedEffectNames.size(); ++i) {
                        if (this.activity.currentEffect != null && this.activity.downloadedEffectNames.get(i).contains(this.activity.currentEffect.name)) {
                            this.activity.downloadEffectAdapter.selectedPosition = i;
                            this.activity.downloadEffectAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        } else if (mEffectTabType == 1) {
            this.activity.effectPanel.setVisibility(View.VISIBLE);
            this.activity.stickerHintView.setVisibility(View.GONE);
            this.activity.effectRecyclerView.setVisibility(View.VISIBLE);
            this.activity.stickerEmptyView.setVisibility(View.INVISIBLE);
            this.activity.stickerPanel.setVisibility(View.INVISIBLE);
            this.activity.effectDivider.setVisibility(View.VISIBLE);
            this.activity.effectRecyclerView.setAdapter(this.activity.builtInEffectAdapter);
        } else if (mEffectTabType == 2) {
            this.activity.effectPanel.setVisibility(View.VISIBLE);
            this.activity.stickerHintView.setVisibility(View.GONE);
            this.activity.effectRecyclerView.setVisibility(View.VISIBLE);
            this.activity.stickerEmptyView.setVisibility(View.INVISIBLE);
            this.activity.stickerPanel.setVisibility(View.INVISIBLE);
            this.activity.effectDivider.setVisibility(View.VISIBLE);
            this.activity.effectRecyclerView.setAdapter(this.activity.extraEffectAdapter);
        } else {
            this.activity.stickerPanel.setVisibility(View.VISIBLE);
            this.activity.effectPanel.setVisibility(View.INVISIBLE);
            this.activity.stickerHintView.setVisibility(View.GONE);
            this.activity.effectRecyclerView.setVisibility(View.INVISIBLE);
            this.activity.stickerFolder = new File(pathName);
            if (this.activity.stickerFolder != null && this.activity.stickerFolder.exists() && this.activity.stickerFolder.isDirectory()) {
                this.activity.loadStickers(this.activity.stickerFolder.getAbsolutePath());
            }

            this.activity.stickerAdapter.deleteMode = false;
            this.activity.stickerAdapter.setData(this.activity.stickerItems);
            this.activity.stickerAdapter.notifyDataSetChanged();
        }

        // Runs for every tab except when a downloaded effect was re-selected above.
        this.activity.stickerAdapter.clearSelection();
    }
}
