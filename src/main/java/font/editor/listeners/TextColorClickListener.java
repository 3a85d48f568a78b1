/*
 * Click handler for one swatch in the text colour palette: it parses the swatch at its fixed
 * position, passes it to the text sticker's setTextColor and then highlights this swatch.
 */
package font.editor.listeners;

import android.view.View;

import com.example.fontlibs.FontTextColorFunctionLayout;
import com.example.fontlibs.FontTextStickerColorAdapter;

import app.common.util.StringUtils;

public class TextColorClickListener implements View.OnClickListener {

    private final FontTextStickerColorAdapter adapter;
    private final int position;

    public TextColorClickListener(FontTextStickerColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FontTextStickerColorAdapter.OnColorClickListener listener = adapter.onColorClickListener;
        if (listener != null) {
            // The colour is built from a '#' prefix and the palette entry; the cast below throws
            // if the installed listener is not the colour function layout.
            int color = StringUtils.parseColor(StringUtils.newBuilder("#"), adapter.colors[position]);
            ((FontTextColorFunctionLayout) listener).textSticker.setTextColor(color);
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }
}
