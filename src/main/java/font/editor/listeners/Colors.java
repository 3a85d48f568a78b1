/*
 * Aliases for three colour resource ids, so the text styling code can refer to them here rather
 * than through R directly.
 */
package font.editor.listeners;

import camera.os.cam.editor.R;

/** The text styling buttons' tints. */
public final class Colors {
    public static final int font_theme_default_text_color = R.color.font_theme_default_text_color;
    public static final int font_theme_default_accent_color = R.color.font_theme_default_accent_color;
    public static final int font_theme_poster_accent_color = R.color.font_theme_poster_accent_color;
}
