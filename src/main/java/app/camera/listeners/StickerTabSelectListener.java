/*
 * Handles a tab chosen in the sticker tab bar by switching which list the bottom panel shows and
 * which adapter feeds it. Tab type 0 rebuilds the downloaded effect names from disk. Types 1 and 2
 * put the effect adapter or the online frame adapter on effectList. Any other type loads sticker
 * files from pathName into stickerList. Every path except one early return in type 0 ends by
 * clearing the sticker adapter's selection.
 */
package app.camera.listeners;

import android.view.View;

import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.CoolStickerTabAdapter;

import com.camera.effect.download.resource.EffectPaths;

import java.io.File;

public class StickerTabSelectListener implements CoolStickerTabAdapter.StickerItemCallback {
    public final CoolCameraMainActivity activity;

    public StickerTabSelectListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerTabSelected(View view, int mEffectTabType, String pathName) {
        // Cleared for every tab; only the sticker branch fills it again.
        this.activity.filePaths.clear();
        if (mEffectTabType == 0) {
            // Rebuilt on each visit: "delete" always sits at index 0, followed by one name per
            // entry in the online effect folder, in listFiles order.
            this.activity.downloadEffectNames.clear();
            this.activity.downloadEffectNames.add("delete");
            File file = new File(EffectPaths.getOnlineEffectPath());
            int i;
            if (file.exists() && file.isDirectory()) {
                File[] list = file.listFiles();
                if (list != null && list.length > 0) {
                    for (i = 0; i < list.length; ++i) {
                        this.activity.downloadEffectNames.add(list[i].getName());
                    }
                }
            }

            // pad the list with placeholders up to 20 entries
            if (this.activity.downloadEffectNames.size() < 20) {
                // For example, 5 files give 6 entries, so 14 "null" placeholders are added; a list
                // already at 20 or more is left as is, not cut.
                int max = 20 - this.activity.downloadEffectNames.size();

                for (i = 0; i < max; ++i) {
                    this.activity.downloadEffectNames.add("null");
                }
            }

            // The adapter gets the same list object, not a copy, so later changes to
            // downloadEffectNames show up in it.
            this.activity.downloadEffectAdapter.downLoadEffectUrlList = this.activity.downloadEffectNames;
            this.activity.downloadEffectAdapter.notifyDataSetChanged();
            this.activity.effectScrollView.setVisibility(View.VISIBLE);
            this.activity.postureList.setVisibility(View.GONE);
            this.activity.effectList.setVisibility(View.VISIBLE);
            this.activity.filterList.setVisibility(View.INVISIBLE);
            this.activity.stickerList.setVisibility(View.INVISIBLE);
            this.activity.stickerTabList.setVisibility(View.VISIBLE);
            this.activity.effectList.setAdapter(this.activity.downloadEffectAdapter);
            // The first entry whose name contains the selected effect's name becomes the selected
            // position; the "delete" and "null" entries are tested as well.
            if (this.activity.hasDownloadedEffects) {
                // Any exception during the search is dropped, and the method goes on to clear the
                // sticker selection.
                try {
                    for (i = 0; i < this.activity.downloadEffectNames.size(); ++i) {
                        if (this.activity.selectedEffect != null && this.activity.downloadEffectNames.get(i).contains(this.activity.selectedEffect.name)) {
                            this.activity.downloadEffectAdapter.selectedPosition = i;
                            this.activity.downloadEffectAdapter.notifyDataSetChanged();
                            // Returning here skips the stickerAdapter.clearSelection call at the
                            // end of the method.
                            return;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        } else if (mEffectTabType == 1) {
            this.activity.effectScrollView.setVisibility(View.VISIBLE);
            this.activity.postureList.setVisibility(View.GONE);
            this.activity.effectList.setVisibility(View.VISIBLE);
            this.activity.filterList.setVisibility(View.INVISIBLE);
            this.activity.stickerList.setVisibility(View.INVISIBLE);
            this.activity.stickerTabList.setVisibility(View.VISIBLE);
            this.activity.effectList.setAdapter(this.activity.effectAdapter);
        } else if (mEffectTabType == 2) {
            this.activity.effectScrollView.setVisibility(View.VISIBLE);
            this.activity.postureList.setVisibility(View.GONE);
            this.activity.effectList.setVisibility(View.VISIBLE);
            this.activity.filterList.setVisibility(View.INVISIBLE);
            this.activity.stickerList.setVisibility(View.INVISIBLE);
            this.activity.stickerTabList.setVisibility(View.VISIBLE);
            this.activity.effectList.setAdapter(this.activity.onlineFrameAdapter);
        } else {
            this.activity.stickerList.setVisibility(View.VISIBLE);
            this.activity.effectScrollView.setVisibility(View.INVISIBLE);
            this.activity.postureList.setVisibility(View.GONE);
            this.activity.effectList.setVisibility(View.INVISIBLE);
            this.activity.stickerDirectory = new File(pathName);
            if (this.activity.stickerDirectory != null && this.activity.stickerDirectory.exists() && this.activity.stickerDirectory.isDirectory()) {
                // If the folder is missing, filePaths stays empty and the adapter gets an empty
                // list.
                this.activity.loadSortedFilePaths(this.activity.stickerDirectory.getAbsolutePath());
            }

            // Delete mode is switched off whenever a sticker folder tab is opened.
            this.activity.stickerAdapter.deleteMode = false;
            this.activity.stickerAdapter.setData(this.activity.filePaths);
            this.activity.stickerAdapter.notifyDataSetChanged();
        }

        this.activity.stickerAdapter.clearSelection();
    }
}
