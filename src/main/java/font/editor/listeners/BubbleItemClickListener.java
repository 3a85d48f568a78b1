/*
 * Click handler for one bubble in the bubble list, bound to a fixed position. It looks up the
 * bubble id for that position and passes it with the position to the edit layout's bubble
 * listener, then marks the cell as selected. For the two prime-gated host packages, positions 36
 * to 55 are applied only when one of two stored preferences is true; otherwise a local broadcast
 * is sent. The apply-and-select steps appear in three branches, so a change to them must be made
 * in each one.
 */
package font.editor.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.fontlibs.FontTextBubbleItemAdapter;
import com.example.fontlibs.FontTextStickerEditLayout$BubbleItemListener;

import app.promo.ui.MediaScanner;
import app.common.util.StringUtils;

public class BubbleItemClickListener implements View.OnClickListener {

    private final FontTextBubbleItemAdapter adapter;
    private final int position;

    public BubbleItemClickListener(FontTextBubbleItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FontTextBubbleItemAdapter.OnBubbleItemClickListener onBubbleItemClickListener = adapter.onItemClickListener;
        if (onBubbleItemClickListener != null) {
            // Gating is checked only when the package matches one of the two prime-gated tests;
            // every other package applies any bubble straight away.
            if (MediaScanner.isPrimeGatedPackage(adapter.context.getPackageName()) || MediaScanner.isPrimeGatedAltPackage(adapter.context.getPackageName())) {
                // Either preference flag unlocks every bubble; both read false when the key is
                // missing from the default shared preferences.
                if (PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("is_remove_ad", false)
                        || PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("is_prime_month", false)) {
                    // The cast to the edit layout's bubble listener throws if a listener of
                    // another type is set; the bubble id comes from bubbleIds at the same
                    // position.
                    int key = adapter.bubbleIds[position];
                    ((FontTextStickerEditLayout$BubbleItemListener) onBubbleItemClickListener).onBubbleItemClick(position, key);
                    adapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                } else {
                    // Bubbles 36..55 need prime; ask for the prime view instead
                    if (position >= 36 && position <= 55) {
                        // A locked bubble only sends the broadcast: nothing is applied and the
                        // selection stays as it was.
                        StringUtils.sendLocalBroadcast("show_prime_view", LocalBroadcastManager.getInstance(adapter.context));
                    } else {
                        int key = adapter.bubbleIds[position];
                        ((FontTextStickerEditLayout$BubbleItemListener) onBubbleItemClickListener).onBubbleItemClick(position, key);
                        adapter.selectedPosition = position;
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                int key = adapter.bubbleIds[position];
                ((FontTextStickerEditLayout$BubbleItemListener) onBubbleItemClickListener).onBubbleItemClick(position, key);
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
