/*
 * Click handler that toggles underline on the text sticker and switches the underline button
 * between its selected and unselected backgrounds. The state is read from the sticker's
 * isUnderLine field, so the button always follows the sticker.
 */
package font.editor.listeners;

import android.view.View;

import com.example.fontlibs.FontTextColorFunctionLayout;

import app.camera.listeners.BitmapUtils;

public class UnderlineClickListener implements View.OnClickListener {

    private final FontTextColorFunctionLayout layout;

    public UnderlineClickListener(FontTextColorFunctionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (!layout.textSticker.isUnderLine) {
            layout.textSticker.setUnderLine(true);
            // invalidate redraws the sticker after each toggle; the backgrounds reuse the bold
            // button's drawables, with a separate selected look for poster packages.
            layout.textSticker.invalidate();
            if (BitmapUtils.isPosterApp(layout.context.getPackageName())) {
                layout.underlineButton.setBackgroundResource(Drawables.font_poster_shape_text_bold_selected);
            } else {
                layout.underlineButton.setBackgroundResource(Drawables.font_shape_text_bold_selected);
            }
        } else {
            layout.textSticker.setUnderLine(false);
            layout.textSticker.invalidate();
            // The unselected background is the same for every package, whatever branch was taken
            // when the underline was turned on.
            layout.underlineButton.setBackgroundResource(Drawables.font_shape_text_bold_unselected);
        }
    }
}
