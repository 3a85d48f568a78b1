/*
 * Click handler for one swatch in the shadow colour palette. It parses the swatch colour and sets
 * it as the text sticker's shadow colour. On the first pick it turns the shadow on, shows its
 * controls and sets a starting radius, then highlights this swatch. The listener installed on the
 * adapter must be the colour function layout, or the cast throws.
 */
package font.editor.listeners;

import android.view.View;

import com.example.fontlibs.FontTextColorFunctionLayout;
import com.example.fontlibs.FontTextShadowColorAdapter;

import app.common.util.StringUtils;

public class ShadowColorClickListener implements View.OnClickListener {

    private final FontTextShadowColorAdapter adapter;
    private final int position;

    public ShadowColorClickListener(FontTextShadowColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FontTextShadowColorAdapter.OnColorClickListener listener = adapter.onColorClickListener;
        if (listener != null) {
            // The colour is built from a '#' prefix and the palette entry at this position; a
            // position past the end of colors throws.
            int color = StringUtils.parseColor(StringUtils.newBuilder("#"), adapter.colors[position]);
            FontTextColorFunctionLayout layout = (FontTextColorFunctionLayout) listener;
            layout.textSticker.setShadowColor(color);
            // First shadow pick: show the shadow controls with a default radius
            if (!layout.shadowEnabled) {
                // Because shadowEnabled stays true afterwards, later picks change only the colour
                // and keep whatever radius is set then.
                layout.shadowEnabled = true;
                layout.shadowLayout.setVisibility(View.VISIBLE);
                // The first pick sets the seek bar to 50 and the radius to 5.0 as separate calls.
                layout.shadowSeekBar.setProgress(50);
                layout.textSticker.setShadowRadius(5.0F);
            }
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }
}
