package app.camera.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import camera.os.cam.editor.R;

import com.camera.effect.download.resource.EffectPaths;
import com.camera.function.main.openglfilter.CoolDownloadEffectAdapter;
import com.camera.function.main.ui.CoolCameraApplication;
import com.camera.function.main.ui.CoolCameraMainActivity;
import com.camera.function.main.ui.CoolStickerTabAdapter;

import java.io.File;

public class StickerTabClickListener2 implements View.OnClickListener {
    private final CoolCameraMainActivity activity;

    public StickerTabClickListener2(CoolCameraMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are ignored before any panel changes.
        if (FilterPrefs.isFastClick(CoolCameraApplication.lastClickTime)) {
            return;
        }
        CoolCameraMainActivity.hidePreviewControls(activity);
        activity.filterList.setVisibility(View.INVISIBLE);
        activity.controlBar.setVisibility(View.INVISIBLE);
        activity.modeBar.setVisibility(View.INVISIBLE);
        activity.stickerPanel.setVisibility(View.VISIBLE);
        activity.beautyPanel.setVisibility(View.INVISIBLE);
        activity.postureList.setVisibility(View.GONE);
        activity.stickerList.setVisibility(View.VISIBLE);
        activity.stickerList.setAdapter(activity.stickerAdapter);
        activity.filterList.setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.posture_tab_divider).setVisibility(View.GONE);
        activity.findViewById(R.id.sticker_tab_divider).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.effect_top_divider).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.effect_bottom_divider).setVisibility(View.VISIBLE);
        activity.effectTabBar.resetTabs();
        activity.refreshEffectViews();
        activity.textStickerPanel.setVisibility(View.INVISIBLE);
        activity.stickerListContainer.setVisibility(View.VISIBLE);
        // Breaking to loadTab leaves the whole try statement, so the button updates after it still
        // run.
        loadTab:
        try {
            // The last chosen tab is restored from preferences and defaults to tab 1.
            int tab = PreferenceManager.getDefaultSharedPreferences(activity).getInt("sticker_tab_click_index", 1);
            CoolStickerTabAdapter tabAdapter = activity.stickerTabAdapter;
            tabAdapter.selectedTab = tab;
            tabAdapter.notifyDataSetChanged();
            // Cleared for every tab; only tab 3 refills it, and only when the text directory
            // exists.
            activity.textStickerPaths.clear();
            if (tab == 0) {
                activity.downloadedStickers.clear();
                // The downloaded list always starts with a "delete" entry, followed by one entry
                // per file name.
                activity.downloadedStickers.add("delete");
                File stickerDir = new File(EffectPaths.getOnlineEffectPath());
                if (stickerDir.exists() && stickerDir.isDirectory()) {
                    File[] files = stickerDir.listFiles();
                    if (files.length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            activity.downloadedStickers.add(files[i].getName());
                        }
                    }
                }
                // Padded with "null" strings up to 20 entries. With 3 files, the list holds 4
                // entries and gets 16 more.
                if (activity.downloadedStickers.size() < 20) {
                    int padding = 20 - activity.downloadedStickers.size();
                    for (int i = 0; i < padding; i++) {
                        activity.downloadedStickers.add("null");
                    }
                }
                CoolDownloadEffectAdapter downloadAdapter = activity.downloadEffectAdapter;
                downloadAdapter.downLoadEffectUrlList = activity.downloadedStickers;
                downloadAdapter.notifyDataSetChanged();
                activity.stickerPanel.setVisibility(View.VISIBLE);
                activity.postureList.setVisibility(View.GONE);
                activity.stickerList.setVisibility(View.VISIBLE);
                activity.filterList.setVisibility(View.INVISIBLE);
                activity.textStickerPanel.setVisibility(View.INVISIBLE);
                activity.stickerListContainer.setVisibility(View.VISIBLE);
                activity.stickerList.setAdapter(activity.downloadEffectAdapter);
                if (activity.stickerActive) {
                    try {
                        // Matching is by substring of the current sticker's name, and the first
                        // match wins.
                        for (int i = 0; i < activity.downloadedStickers.size(); i++) {
                            if (activity.currentSticker != null
                                    && activity.downloadedStickers.get(i).contains(activity.currentSticker.name)) {
                                CoolDownloadEffectAdapter selectedAdapter = activity.downloadEffectAdapter;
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
                activity.stickerPanel.setVisibility(View.VISIBLE);
                activity.postureList.setVisibility(View.GONE);
                activity.stickerList.setVisibility(View.VISIBLE);
                activity.filterList.setVisibility(View.INVISIBLE);
                activity.textStickerPanel.setVisibility(View.INVISIBLE);
                activity.stickerListContainer.setVisibility(View.VISIBLE);
                activity.stickerList.setAdapter(activity.stickerAdapter);
            } else if (tab == 2) {
                activity.stickerPanel.setVisibility(View.VISIBLE);
                activity.postureList.setVisibility(View.GONE);
                activity.stickerList.setVisibility(View.VISIBLE);
                activity.filterList.setVisibility(View.INVISIBLE);
                activity.textStickerPanel.setVisibility(View.INVISIBLE);
                activity.stickerListContainer.setVisibility(View.VISIBLE);
                activity.stickerList.setAdapter(activity.extraStickerAdapter);
            } else if (tab == 3) {
                activity.textStickerPanel.setVisibility(View.VISIBLE);
                activity.stickerPanel.setVisibility(View.INVISIBLE);
                activity.postureList.setVisibility(View.GONE);
                activity.stickerList.setVisibility(View.INVISIBLE);
                activity.textStickerDir = new File(EffectPaths.getStickerPath() + File.separator + "text");
                if (activity.textStickerDir.exists() && activity.textStickerDir.isDirectory()) {
                    activity.loadTextStickers(activity.textStickerDir.getAbsolutePath());
                }
                activity.textStickerAdapter.editing = false;
                activity.textStickerAdapter.setData(activity.textStickerPaths);
                activity.textStickerAdapter.notifyDataSetChanged();
            }
            // Tab values outside 0–3 reach this point with only the tab selection updated.
            activity.textStickerAdapter.clearSelection();
        } catch (Exception ignored) {
        }
        // An exception inside the tab setup above is swallowed, and these buttons are still
        // updated.
        if (activity.stickerActive) {
            activity.stickerDeleteButton.setVisibility(View.VISIBLE);
            activity.filterResetButton.setVisibility(View.INVISIBLE);
        } else if (activity.textActive) {
            activity.filterResetButton.setVisibility(View.INVISIBLE);
        }
    }
}
