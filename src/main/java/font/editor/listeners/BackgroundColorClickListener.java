/*
 * Click handler for one swatch in the background colour palette. It parses the swatch at its fixed
 * position, applies it to the text sticker and resets the sticker's background alpha to its last
 * value. It then syncs the alpha seek bar, resets the bubble list to its first entry, shows the
 * alpha controls and highlights this swatch. The listener installed on the adapter must be the
 * colour function layout, or the cast throws.
 */
package font.editor.listeners;

import android.view.View;

import com.example.fontlibs.FontTextBackgroundColorAdapter;
import com.example.fontlibs.FontTextBubbleItemAdapter;
import com.example.fontlibs.FontTextColorFunctionLayout;
import com.example.fontlibs.FontTextSticker;

import app.common.util.StringUtils;

public class BackgroundColorClickListener implements View.OnClickListener {

    private final FontTextBackgroundColorAdapter adapter;
    private final int position;

    public BackgroundColorClickListener(FontTextBackgroundColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FontTextBackgroundColorAdapter.OnColorClickListener listener = adapter.onColorClickListener;
        if (listener != null) {
            // The colour is built from a '#' prefix and the palette entry at this position; a
            // position past the end of colors throws.
            int color = StringUtils.parseColor(StringUtils.newBuilder("#"), adapter.colors[position]);
            FontTextColorFunctionLayout layout = (FontTextColorFunctionLayout) listener;
            layout.textSticker.setBackgroundColor(color);
            FontTextSticker sticker = layout.textSticker;
            // Both alpha fields are set from getLastBackgroundAlpha before refresh, so the redraw
            // uses that alpha and not any value from a bubble.
            sticker.savedBackgroundAlpha = sticker.backgroundAlpha = sticker.getLastBackgroundAlpha();
            sticker.refresh();
            // The seek bar shows the alpha (0..255) as a percentage
            layout.backgroundAlphaSeekBar.setProgress((int) (layout.textSticker.getLastBackgroundAlpha() / 2.55F));
            FontTextBubbleItemAdapter bubbleAdapter = layout.bubbleItemAdapter;
            // Choosing a plain colour moves the bubble selection back to entry 0, so the bubble
            // list and the colour list do not both show a pick.
            bubbleAdapter.selectedPosition = 0;
            bubbleAdapter.notifyDataSetChanged();
            layout.backgroundAlphaLayout.setVisibility(View.VISIBLE);
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }
}
