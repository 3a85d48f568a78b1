/*
 * Re-exports two drawable ids from the app's R class as constants of its own.
 */
package app.ids;

import camera.os.cam.editor.R;

/** Drawable resource ids. */
public final class DrawableIds {
    public static final int ic_edit_compare = R.drawable.ic_edit_compare;
    public static final int ic_edit_compare_pressed = R.drawable.ic_edit_compare_pressed;
}
