/*
 * Click handler that toggles strike-through on the text sticker and switches the strike-through
 * button between its selected and unselected backgrounds. The state is read from the sticker's
 * isStrikeThru field, so the button follows the sticker.
 */
package font.editor.listeners;

import android.view.View;

import com.example.fontlibs.FontTextColorFunctionLayout;

import app.camera.listeners.BitmapUtils;

public class StrikeThruClickListener implements View.OnClickListener {

    private final FontTextColorFunctionLayout layout;

    public StrikeThruClickListener(FontTextColorFunctionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (!layout.textSticker.isStrikeThru) {
            layout.textSticker.setStrikeThru(true);
            // invalidate redraws the sticker after each toggle; the backgrounds reuse the bold
            // button's drawables.
            layout.textSticker.invalidate();
            if (BitmapUtils.isPosterApp(layout.context.getPackageName())) {
                layout.strikeThruButton.setBackgroundResource(Drawables.font_poster_shape_text_bold_selected);
            } else {
                layout.strikeThruButton.setBackgroundResource(Drawables.font_shape_text_bold_selected);
            }
        } else {
            layout.textSticker.setStrikeThru(false);
            layout.textSticker.invalidate();
            // The unselected background is the same for every package; only the selected look
            // differs for poster packages.
            layout.strikeThruButton.setBackgroundResource(Drawables.font_shape_text_bold_unselected);
        }
    }
}
