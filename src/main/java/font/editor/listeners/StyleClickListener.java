/*
 * Click handler for one preset in the text style list. It parses the preset's text and stroke
 * colours and writes them straight into the text sticker's fields and paints, then calls refresh.
 * Style 0 removes the stroke and resets both colour lists, while the other styles clear any art
 * style and apply a 12.5 stroke with the seek bar at 50. The listener installed on the adapter
 * must be the colour function layout, or the cast throws.
 */
package font.editor.listeners;

import android.view.View;

import com.example.fontlibs.FontTextColorFunctionLayout;
import com.example.fontlibs.FontTextSticker;
import com.example.fontlibs.FontTextStickerColorAdapter;
import com.example.fontlibs.FontTextStrokeColorAdapter;
import com.example.fontlibs.FontTextStyleAdapter;

import app.common.util.StringUtils;

public class StyleClickListener implements View.OnClickListener {

    private final FontTextStyleAdapter adapter;
    private final int position;

    public StyleClickListener(FontTextStyleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FontTextStyleAdapter.OnStyleClickListener listener = adapter.onStyleClickListener;
        if (listener != null) {
            int styleIndex = position;
            // Both palettes are indexed by the same position and parsed before the branch, so
            // style 0 also needs valid entries even though it does not use them.
            int textColor = StringUtils.parseColor(StringUtils.newBuilder("#"), adapter.textColors[position]);
            int borderColor = StringUtils.parseColor(StringUtils.newBuilder("#"), adapter.strokeColors[position]);
            FontTextColorFunctionLayout layout = (FontTextColorFunctionLayout) listener;
            if (styleIndex == 0) {
                // Style 0 resets to black text without a stroke
                layout.strokeSeekBar.setProgress(0);
                FontTextSticker sticker = layout.textSticker;
                // Fields and paints are set directly rather than through the sticker's setters, so
                // the refresh call below is what brings the change to the screen.
                sticker.strokeSize = 0.0F;
                sticker.strokeColor = 0;
                sticker.textPaint.setColor(-16777216);
                sticker.strokePaint.setColor(0);
                // The stroke width is read from strokeSize just assigned above, so that assignment
                // must come before this line.
                sticker.strokePaint.setStrokeWidth(sticker.strokeSize);
                sticker.refresh();
                FontTextStickerColorAdapter colorAdapter = layout.textColorAdapter;
                // The text colour list moves to entry 1, and the stroke list moves to -1, which
                // matches no row, so no stroke swatch stays highlighted.
                colorAdapter.selectedPosition = 1;
                colorAdapter.notifyDataSetChanged();
                FontTextStrokeColorAdapter strokeAdapter = layout.strokeColorAdapter;
                strokeAdapter.selectedPosition = -1;
                strokeAdapter.notifyDataSetChanged();
            } else {
                layout.strokeSeekBar.setProgress(50);
                FontTextSticker sticker = layout.textSticker;
                // Unlike style 0, the other styles clear the art style before applying their own
                // colours.
                sticker.clearArtStyle();
                sticker.strokeSize = 12.5F;
                sticker.strokeColor = borderColor;
                sticker.textPaint.setColor(textColor);
                sticker.strokePaint.setColor(borderColor);
                // As in the other branch, the width is taken from the strokeSize just set, here
                // 12.5.
                sticker.strokePaint.setStrokeWidth(sticker.strokeSize);
                sticker.refresh();
            }
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }
}
