package app.resources2;

import camera.os.cam.editor.R;

/** Layout resource ids by name, as the app's R has them. */
public final class LayoutRes {
    public static final int fragment_clipboard_background = R.layout.fragment_clipboard_background;
    public static final int fragment_clipboard_border = R.layout.fragment_clipboard_border;
    public static final int fragment_clipboard_border_for_poster = R.layout.fragment_clipboard_border_for_poster;
}
