/*
 * Click handler for one swatch in the stroke colour palette. It parses the swatch colour and sets
 * it as the text sticker's stroke colour. On the first pick it turns the stroke on, shows its
 * controls and sets a starting size, then highlights this swatch. The listener installed on the
 * adapter must be the colour function layout, or the cast throws.
 */
package font.editor.listeners;

import android.view.View;

import com.example.fontlibs.FontTextColorFunctionLayout;
import com.example.fontlibs.FontTextStrokeColorAdapter;

import app.common.util.StringUtils;

public class StrokeColorClickListener implements View.OnClickListener {

    private final FontTextStrokeColorAdapter adapter;
    private final int position;

    public StrokeColorClickListener(FontTextStrokeColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FontTextStrokeColorAdapter.OnColorClickListener listener = adapter.onColorClickListener;
        if (listener != null) {
            // The colour is built from a '#' prefix and the palette entry at this position; a
            // position past the end of colors throws.
            int color = StringUtils.parseColor(StringUtils.newBuilder("#"), adapter.colors[position]);
            FontTextColorFunctionLayout layout = (FontTextColorFunctionLayout) listener;
            layout.textSticker.setStrokeColor(color);
            // First stroke pick: show the stroke controls with a default size
            if (!layout.strokeEnabled) {
                // Because strokeEnabled stays true afterwards, later picks change only the colour
                // and keep the current stroke size.
                layout.strokeEnabled = true;
                layout.strokeLayout.setVisibility(View.VISIBLE);
                // The first pick sets the seek bar to 50 and the stroke size to 12.5 as separate
                // calls.
                layout.strokeSeekBar.setProgress(50);
                layout.textSticker.setStrokeSize(12.5F);
            }
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }
}
