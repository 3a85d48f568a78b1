package com.camera.function.main.ui;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.loading.RotateLoading;
import com.camera.effect.download.resource.EffectPaths;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;

import app.camera.listeners.BitmapUtils;
import app.camera.listeners.StickerTabClickListener;
import app.camera.listeners.TextStickerTabClickListener;

/**
 * The tabs above the camera's effect and sticker lists: 0 downloaded effects, 1 built-in effects,
 * 2 more effects, 3 text stickers (downloaded on the first tap). A tap on a tab goes to the tab's
 * click listener, which tells tabClickListener.
 */
public class CoolStickerTabAdapter extends RecyclerView.Adapter<CoolStickerTabAdapter.StickerViewHolder> {
    public static final String[] TAB_NAMES = {"Mine", "Effects", "More", "Text"};
    public static final int TEXT_TAB = 3;

    /** Told the chosen tab: its view, its index and, for a sticker folder, its path. */
    public interface StickerItemCallback {
        void onStickerTabSelected(View view, int tabType, String pathName);
    }

    public final Context context;
    public StickerItemCallback tabClickListener;
    public int selectedPosition = -1;
    /** The tab to show chosen, as set by the camera when it restores or finishes a download. */
    public int selectedTab = -1;
    public boolean isTextTabSelected;

    public CoolStickerTabAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(StickerItemCallback listener) {
        tabClickListener = listener;
    }

    /** A download left unfinished (the app closed) is marked not downloaded. */
    public void resetDownloadStates() {
        if ("downloading".equals(PreferenceManager.getDefaultSharedPreferences(context).getString("text", null))) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("text", null).apply();
        }
        notifyDataSetChanged();
    }

    /**
     * Downloads the sticker pack name (the zip at the download host, the system property
     * camera.download.host) into the sticker folder; then the tab is chosen and shown, or, when
     * the download fails, marked not downloaded.
     */
    public static void downloadSticker(final CoolStickerTabAdapter adapter, final StickerViewHolder holder,
                                       final int position, final String name) {
        final String stickerDir = EffectPaths.getStickerPath();
        String url = System.getProperty("camera.download.host", "https://downloads.example")
                + "/camera/s20_camera/sticker_2/" + name + ".zip";
        new GetRequest<File>(url).tag(name).execute(new FileCallback(stickerDir, name + ".zip") {
            @Override
            public void onSuccess(Response<File> response) {
                boolean unzipped = false;
                try {
                    BitmapUtils.unzip(response.body().getAbsolutePath(), stickerDir + File.separator + name);
                    unzipped = true;
                } catch (Exception e) {
                }
                response.body().delete();
                finish(unzipped);
            }

            @Override
            public void onError(Response<File> response) {
                if (response.body() != null) {
                    response.body().delete();
                }
                finish(false);
            }

            private void finish(boolean downloaded) {
                PreferenceManager.getDefaultSharedPreferences(adapter.context).edit()
                        .putString(name, downloaded ? "downloaded" : null).apply();
                holder.loadingView.stop();
                holder.loadingView.setVisibility(View.INVISIBLE);
                holder.iconView.setVisibility(View.VISIBLE);
                if (downloaded) {
                    holder.itemView.performClick();
                }
            }
        });
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout tab = new FrameLayout(context);
        int width = Math.round(72 * context.getResources().getDisplayMetrics().density);
        tab.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView icon = new TextView(context);
        icon.setGravity(Gravity.CENTER);
        tab.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RotateLoading loading = new RotateLoading(context);
        loading.setVisibility(View.INVISIBLE);
        tab.addView(loading, new FrameLayout.LayoutParams(width / 2, width / 2, Gravity.CENTER));
        return new StickerViewHolder(tab, icon, loading);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        if (selectedTab >= 0) {
            selectedPosition = selectedTab;
            selectedTab = -1;
        }
        holder.iconView.setText(TAB_NAMES[position]);
        holder.iconView.setTextColor(position == selectedPosition ? Color.YELLOW : Color.WHITE);
        holder.itemView.setOnClickListener(position == TEXT_TAB
                ? new TextStickerTabClickListener(this, position, holder)
                : new StickerTabClickListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        return TAB_NAMES.length;
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public final TextView iconView;
        public final RotateLoading loadingView;

        public StickerViewHolder(View itemView, TextView iconView, RotateLoading loadingView) {
            super(itemView);
            this.iconView = iconView;
            this.loadingView = loadingView;
        }
    }
}
