/*
 * Click handler that toggles bold on the text sticker and switches the bold button between its
 * selected and unselected backgrounds. The current state is read from the sticker's isBold field,
 * so the button always follows the sticker and not a flag kept here.
 */
package font.editor.listeners;

import android.view.View;

import com.example.fontlibs.FontTextColorFunctionLayout;

import app.camera.listeners.BitmapUtils;

public class BoldClickListener implements View.OnClickListener {

    private final FontTextColorFunctionLayout layout;

    public BoldClickListener(FontTextColorFunctionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (!layout.textSticker.isBold) {
            layout.textSticker.setBold(true);
            // invalidate is called after each change so that the sticker redraws with the new
            // weight.
            layout.textSticker.invalidate();
            if (BitmapUtils.isPosterApp(layout.context.getPackageName())) {
                layout.boldButton.setBackgroundResource(Drawables.font_poster_shape_text_bold_selected);
            } else {
                layout.boldButton.setBackgroundResource(Drawables.font_shape_text_bold_selected);
            }
        } else {
            layout.textSticker.setBold(false);
            layout.textSticker.invalidate();
            // The unselected background is the same for every package; only the selected look
            // differs for poster packages.
            layout.boldButton.setBackgroundResource(Drawables.font_shape_text_bold_unselected);
        }
    }
}
