/*
 * Opens the sticker panel. After a debounce check it hides the beauty, filter and posture views,
 * shows the effect list with its tab strip, and restores the tab last chosen from preferences.
 * Each tab gets its own setup: tab 0 rebuilds the downloaded-effect name list from the online
 * effect directory and tries to reselect the current effect, and tab 1 shows effectAdapter. Tab 2
 * shows onlineFrameAdapter, and tab 3 fills the sticker adapter from the sticker path's text
 * folder. The remove buttons are set last, after the tab setup, whether or not it threw.
 */
package com.camera.core.ui;

import android.preference.PreferenceManager;
import android.view.View;

import app.camera.capture.ClickDebouncer;

import camera.os.cam.editor.R;

import com.camera.effect.download.resource.EffectPaths;
import com.camera.function.main.openglfilter.CoolDownloadEffectAdapter;
import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.CoolStickerTabAdapter;

import java.io.File;

public class StickerButtonClickListener implements View.OnClickListener {
    /**
     * Held for the listener's life; every view and list this click changes belongs to it.
     */
    private final CoolCameraMainActivity activity;

    public StickerButtonClickListener(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are ignored before any panel changes.
        if (ClickDebouncer.isRapidClick(R.id.ib_sticker)) {
            return;
        }
        // The views set from here down to the tab strip form a default layout with effectAdapter
        // attached. The branch for the restored tab then adjusts it, so a tab setup that throws
        // midway still leaves this default in place.
        activity.hideControls();
        activity.filterList.setVisibility(View.INVISIBLE);
        activity.postureKindList.setVisibility(View.INVISIBLE);
        activity.removeFilterEffectView.setVisibility(View.INVISIBLE);
        activity.effectScrollView.setVisibility(View.VISIBLE);
        activity.beautyLayout.setVisibility(View.INVISIBLE);
        activity.postureList.setVisibility(View.GONE);
        activity.effectList.setVisibility(View.VISIBLE);
        activity.effectList.setAdapter(activity.effectAdapter);
        activity.filterList.setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.posture_tab_divider).setVisibility(View.GONE);
        activity.findViewById(R.id.sticker_tab_divider).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.effect_top_divider).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.effect_bottom_divider).setVisibility(View.VISIBLE);
        // Both adapters redraw before the tab is known; the tab adapter is refreshed again once
        // selectedTab is set.
        activity.stickerTabAdapter.notifyDataSetChanged();
        activity.effectAdapter.notifyDataSetChanged();
        activity.stickerList.setVisibility(View.INVISIBLE);
        activity.stickerTabList.setVisibility(View.VISIBLE);
        // Breaking to loadTab leaves the whole try statement, so the button updates after it still
        // run.
        loadTab:
        try {
            // The last chosen tab is restored from preferences and defaults to tab 1.
            int tab = PreferenceManager.getDefaultSharedPreferences(activity).getInt("sticker_tab_click_index", 1);
            CoolStickerTabAdapter tabAdapter = activity.stickerTabAdapter;
            // selectedTab is written before notifyDataSetChanged so the strip redraws with the
            // restored tab highlighted.
            tabAdapter.selectedTab = tab;
            tabAdapter.notifyDataSetChanged();
            // Cleared for every tab; only tab 3 refills it, and only when the text directory
            // exists.
            activity.filePaths.clear();
            if (tab == 0) {
                // Cleared before refilling so repeated visits to tab 0 don't accumulate names.
                activity.downloadEffectNames.clear();
                // The downloaded list always starts with a "delete" entry, followed by one entry
                // per file name.
                activity.downloadEffectNames.add("delete");
                // If the online effect directory is missing or is a plain file, the list holds
                // only "delete" and then the padding.
                File stickerDir = new File(EffectPaths.getOnlineEffectPath());
                if (stickerDir.exists() && stickerDir.isDirectory()) {
                    // listFiles returns null when the directory can't be read, hence the check;
                    // entries keep the order listFiles gives, which the platform does not sort.
                    File[] files = stickerDir.listFiles();
                    if (files != null && files.length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            activity.downloadEffectNames.add(files[i].getName());
                        }
                    }
                }
                // Padded with "null" strings up to 20 entries. With 3 files, the list holds 4
                // entries and gets 16 more.
                if (activity.downloadEffectNames.size() < 20) {
                    int padding = 20 - activity.downloadEffectNames.size();
                    for (int i = 0; i < padding; i++) {
                        activity.downloadEffectNames.add("null");
                    }
                }
                CoolDownloadEffectAdapter downloadAdapter = activity.downloadEffectAdapter;
                // The adapter is handed the activity's list object itself, so later edits to
                // downloadEffectNames reach it without another assignment.
                downloadAdapter.downLoadEffectUrlList = activity.downloadEffectNames;
                downloadAdapter.notifyDataSetChanged();
                activity.effectScrollView.setVisibility(View.VISIBLE);
                activity.postureList.setVisibility(View.GONE);
                activity.effectList.setVisibility(View.VISIBLE);
                activity.filterList.setVisibility(View.INVISIBLE);
                activity.stickerList.setVisibility(View.INVISIBLE);
                activity.stickerTabList.setVisibility(View.VISIBLE);
                activity.effectList.setAdapter(activity.downloadEffectAdapter);
                // hasDownloadedEffects is set when a downloaded item is applied; without it no
                // item is preselected and clearSelection runs.
                if (activity.hasDownloadedEffects) {
                    try {
                        // Matching is by substring of the current sticker's name, and the first
                        // match wins.
                        for (int i = 0; i < activity.downloadEffectNames.size(); i++) {
                            // With selectedEffect null no entry matches, and the loop ends so
                            // control falls through to clearSelection.
                            if (activity.selectedEffect != null
                                    && activity.downloadEffectNames.get(i).contains(activity.selectedEffect.name)) {
                                CoolDownloadEffectAdapter selectedAdapter = activity.downloadEffectAdapter;
                                // selectedPosition is the index in downloadEffectNames, which
                                // counts the leading "delete" entry, so the first file sits at 1.
                                selectedAdapter.selectedPosition = i;
                                selectedAdapter.notifyDataSetChanged();
                                // 找到当前贴纸后跳过 clearSelection
                                break loadTab;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            } else if (tab == 1) {
                activity.effectScrollView.setVisibility(View.VISIBLE);
                activity.postureList.setVisibility(View.GONE);
                activity.effectList.setVisibility(View.VISIBLE);
                activity.filterList.setVisibility(View.INVISIBLE);
                activity.stickerList.setVisibility(View.INVISIBLE);
                activity.stickerTabList.setVisibility(View.VISIBLE);
                activity.effectList.setAdapter(activity.effectAdapter);
            } else if (tab == 2) {
                activity.effectScrollView.setVisibility(View.VISIBLE);
                activity.postureList.setVisibility(View.GONE);
                activity.effectList.setVisibility(View.VISIBLE);
                activity.filterList.setVisibility(View.INVISIBLE);
                activity.stickerList.setVisibility(View.INVISIBLE);
                activity.stickerTabList.setVisibility(View.VISIBLE);
                activity.effectList.setAdapter(activity.onlineFrameAdapter);
            } else if (tab == 3) {
                activity.stickerList.setVisibility(View.VISIBLE);
                activity.effectScrollView.setVisibility(View.INVISIBLE);
                activity.postureList.setVisibility(View.GONE);
                activity.effectList.setVisibility(View.INVISIBLE);
                // stickerDirectory is reassigned on each visit to tab 3; when it does not exist,
                // filePaths stays empty from the clear above and the adapter gets an empty list.
                activity.stickerDirectory = new File(EffectPaths.getStickerPath() + File.separator + "text");
                if (activity.stickerDirectory.exists() && activity.stickerDirectory.isDirectory()) {
                    activity.loadSortedFilePaths(activity.stickerDirectory.getAbsolutePath());
                }
                // deleteMode is reset so the text sticker list always opens out of delete mode.
                activity.stickerAdapter.deleteMode = false;
                activity.stickerAdapter.setData(activity.filePaths);
                activity.stickerAdapter.notifyDataSetChanged();
            }
            // Tab values outside 0–3 reach this point with only the tab selection updated.
            activity.stickerAdapter.clearSelection();
        } catch (Exception ignored) {
        }
        // An exception inside the tab setup above is swallowed, and these buttons are still
        // updated.
        if (activity.hasDownloadedEffects) {
            // removeStickerEffectView is only made visible here; otherwise it keeps the visibility
            // it had before this click.
            activity.removeStickerEffectView.setVisibility(View.VISIBLE);
            activity.removeFilterEffectView.setVisibility(View.INVISIBLE);
        } else if (activity.isTextShown) {
            // With no downloaded effects and no text shown, neither remove button changes here.
            activity.removeFilterEffectView.setVisibility(View.INVISIBLE);
        }
    }
}
