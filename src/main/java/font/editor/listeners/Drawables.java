/*
 * Aliases for the styling buttons' drawable resource ids. Each alignment and bold has a normal and
 * a selected entry, but the poster bold entry has only a selected form here.
 */
package font.editor.listeners;

import camera.os.cam.editor.R;

/** The text styling buttons' drawables. */
public final class Drawables {
    public static final int font_ic_align_left = R.drawable.font_ic_align_left;
    public static final int font_ic_align_left_selected = R.drawable.font_ic_align_left_selected;
    public static final int font_ic_align_center = R.drawable.font_ic_align_center;
    public static final int font_ic_align_center_selected = R.drawable.font_ic_align_center_selected;
    public static final int font_ic_align_right = R.drawable.font_ic_align_right;
    public static final int font_ic_align_right_selected = R.drawable.font_ic_align_right_selected;
    /**
     * Bold's pair is named as shapes rather than icons and lists selected before unselected, the
     * reverse of the alignment pairs.
     */
    public static final int font_shape_text_bold_selected = R.drawable.font_shape_text_bold_selected;
    public static final int font_shape_text_bold_unselected = R.drawable.font_shape_text_bold_unselected;
    public static final int font_poster_shape_text_bold_selected = R.drawable.font_poster_shape_text_bold_selected;
}
