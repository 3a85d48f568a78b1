/*
 * Click handler that switches the text sticker to centred alignment and repaints the three
 * alignment buttons so that only the centre one shows its selected icon and accent tint. It writes
 * directly into public fields of the shared layout. Its left and right siblings do the same, so
 * every listener must reset all three buttons each time or a stale highlight stays on screen.
 */
package font.editor.listeners;

import android.text.Layout;
import android.view.View;

import com.example.fontlibs.FontTextColorFunctionLayout;

import app.camera.listeners.BitmapUtils;

public class AlignCenterClickListener implements View.OnClickListener {

    private final FontTextColorFunctionLayout layout;

    public AlignCenterClickListener(FontTextColorFunctionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // Alignment is applied to the sticker first; the button icons and tints below only reflect
        // that choice and do not feed back into it.
        layout.textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
        layout.alignLeftButton.setImageResource(Drawables.font_ic_align_left);
        layout.alignCenterButton.setImageResource(Drawables.font_ic_align_center_selected);
        layout.alignRightButton.setImageResource(Drawables.font_ic_align_right);

        // The accent tint depends on the host package: poster packages get the poster accent and
        // others the default accent, while both unselected buttons get the default text colour
        // either way.
        if (BitmapUtils.isPosterApp(layout.context.getPackageName())) {
            layout.alignLeftButton.setColorFilter(layout.getResources().getColor(Colors.font_theme_default_text_color));
            layout.alignCenterButton.setColorFilter(layout.getResources().getColor(Colors.font_theme_poster_accent_color));
            layout.alignRightButton.setColorFilter(layout.getResources().getColor(Colors.font_theme_default_text_color));
        } else {
            layout.alignLeftButton.setColorFilter(layout.getResources().getColor(Colors.font_theme_default_text_color));
            layout.alignCenterButton.setColorFilter(layout.getResources().getColor(Colors.font_theme_default_accent_color));
            layout.alignRightButton.setColorFilter(layout.getResources().getColor(Colors.font_theme_default_text_color));
        }
    }
}
