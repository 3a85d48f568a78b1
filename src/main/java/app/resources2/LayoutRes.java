package app.resources2;

import camera.os.cam.editor.R;

/** Layout resource ids of layouts that the constants classes do not pin: R's own numbers. */
public final class LayoutRes {
    public static final int operation_layout = R.layout.operation_layout;
    public static final int operation_layout_for_cutbg = R.layout.operation_layout_for_cutbg;
}
