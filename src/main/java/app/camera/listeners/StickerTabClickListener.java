/*
 * Selects a non-text sticker tab. It stores the position as the adapter's selection and redraws
 * the list, tells the adapter's tab listener with a null path, clears the text tab flag and saves
 * the position under sticker_tab_click_index in the default preferences. Any exception ends the
 * handler silently and skips the steps after it.
 */
package app.camera.listeners;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.camera.function.main.ui.CoolStickerTabAdapter;

/**
 * Handles selection of non-text sticker tabs.
 */
public class StickerTabClickListener implements View.OnClickListener {
    public final CoolStickerTabAdapter adapter;
    public final int position;
    public final CoolStickerTabAdapter.StickerViewHolder holder;

    public StickerTabClickListener(CoolStickerTabAdapter adapter,
                                   int position,
                                   CoolStickerTabAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            adapter.selectedPosition = position;
            // Redrawing every row moves the highlight to the new position.
            adapter.notifyDataSetChanged();
            // The null path argument differs from the text tab, which passes its downloaded
            // folder.
            if (adapter.tabClickListener != null) {
                ((StickerTabSelectListener) adapter.tabClickListener).onStickerTabSelected(holder.itemView, position, null);
            }
            // Cleared so the adapter no longer treats the text tab as active.
            adapter.isTextTabSelected = false;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(adapter.context);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("sticker_tab_click_index", position);
            editor.apply();
        } catch (Exception e) {
        }
    }
}
