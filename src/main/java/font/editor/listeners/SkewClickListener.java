/*
 * Click handler that toggles a slant on the text sticker through its horizontal skew and switches
 * the italic button between its selected and unselected backgrounds. The state is read back from
 * getSkewX, so the button follows the sticker.
 */
package font.editor.listeners;

import android.view.View;

import com.example.fontlibs.FontTextColorFunctionLayout;

import app.camera.listeners.BitmapUtils;

public class SkewClickListener implements View.OnClickListener {

    private final FontTextColorFunctionLayout layout;

    public SkewClickListener(FontTextColorFunctionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The == test against -0.0f also matches 0.0f, because the two compare equal. Any other
        // skew, not only -0.25, counts as slanted and is reset to zero.
        if (layout.textSticker.getSkewX() == -0.0f) {
            layout.textSticker.setSkewX(-0.25f);
            layout.textSticker.invalidate();
            if (BitmapUtils.isPosterApp(layout.context.getPackageName())) {
                // The italic button reuses the bold button's background drawables, with a separate
                // selected look for poster packages.
                layout.italicButton.setBackgroundResource(Drawables.font_poster_shape_text_bold_selected);
            } else {
                layout.italicButton.setBackgroundResource(Drawables.font_shape_text_bold_selected);
            }
        } else {
            layout.textSticker.setSkewX(-0f);
            layout.textSticker.invalidate();
            layout.italicButton.setBackgroundResource(Drawables.font_shape_text_bold_unselected);
        }
    }
}
