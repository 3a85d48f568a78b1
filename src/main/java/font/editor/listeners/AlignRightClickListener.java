/*
 * Click handler that sets the text sticker to end-side alignment and marks the right button as the
 * only selected one. It uses the same icon and tint scheme as the left and centre listeners, and
 * it also rewrites all three buttons.
 */
package font.editor.listeners;

import android.text.Layout;
import android.view.View;

import com.example.fontlibs.FontTextColorFunctionLayout;

import app.camera.listeners.BitmapUtils;

public class AlignRightClickListener implements View.OnClickListener {

    private final FontTextColorFunctionLayout layout;

    public AlignRightClickListener(FontTextColorFunctionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // ALIGN_OPPOSITE aligns to the end of the text direction, which is the right edge for
        // left-to-right text but the left edge for right-to-left text.
        layout.textSticker.setAlignment(Layout.Alignment.ALIGN_OPPOSITE);
        layout.alignLeftButton.setImageResource(Drawables.font_ic_align_left);
        layout.alignCenterButton.setImageResource(Drawables.font_ic_align_center);
        layout.alignRightButton.setImageResource(Drawables.font_ic_align_right_selected);

        // Only the right button takes an accent; the branch picks the poster or default accent
        // according to the host package name.
        if (BitmapUtils.isPosterApp(layout.context.getPackageName())) {
            layout.alignLeftButton.setColorFilter(layout.getResources().getColor(Colors.font_theme_default_text_color));
            layout.alignCenterButton.setColorFilter(layout.getResources().getColor(Colors.font_theme_default_text_color));
            layout.alignRightButton.setColorFilter(layout.getResources().getColor(Colors.font_theme_poster_accent_color));
        } else {
            layout.alignLeftButton.setColorFilter(layout.getResources().getColor(Colors.font_theme_default_text_color));
            layout.alignCenterButton.setColorFilter(layout.getResources().getColor(Colors.font_theme_default_text_color));
            layout.alignRightButton.setColorFilter(layout.getResources().getColor(Colors.font_theme_default_accent_color));
        }
    }
}
