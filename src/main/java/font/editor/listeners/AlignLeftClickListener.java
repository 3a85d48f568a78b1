/*
 * Click handler that sets the text sticker to start-side alignment and marks the left button as
 * the only selected one. The icons and tints are set so the result matches what the centre and
 * right listeners produce for their own buttons.
 */
package font.editor.listeners;

import android.text.Layout;
import android.view.View;

import com.example.fontlibs.FontTextColorFunctionLayout;

import app.camera.listeners.BitmapUtils;

public class AlignLeftClickListener implements View.OnClickListener {

    private final FontTextColorFunctionLayout layout;

    public AlignLeftClickListener(FontTextColorFunctionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // ALIGN_NORMAL aligns to the start of the text direction, which is the left edge for
        // left-to-right text.
        layout.textSticker.setAlignment(Layout.Alignment.ALIGN_NORMAL);
        layout.alignLeftButton.setImageResource(Drawables.font_ic_align_left_selected);
        layout.alignCenterButton.setImageResource(Drawables.font_ic_align_center);
        layout.alignRightButton.setImageResource(Drawables.font_ic_align_right);

        // Poster packages tint the selected button with the poster accent and others with the
        // default accent; the other two buttons get the default text colour.
        if (BitmapUtils.isPosterApp(layout.context.getPackageName())) {
            layout.alignLeftButton.setColorFilter(layout.getResources().getColor(Colors.font_theme_poster_accent_color));
            layout.alignCenterButton.setColorFilter(layout.getResources().getColor(Colors.font_theme_default_text_color));
            layout.alignRightButton.setColorFilter(layout.getResources().getColor(Colors.font_theme_default_text_color));
        } else {
            layout.alignLeftButton.setColorFilter(layout.getResources().getColor(Colors.font_theme_default_accent_color));
            layout.alignCenterButton.setColorFilter(layout.getResources().getColor(Colors.font_theme_default_text_color));
            layout.alignRightButton.setColorFilter(layout.getResources().getColor(Colors.font_theme_default_text_color));
        }
    }
}
