package app.resources2;

import camera.os.cam.editor.R;

/** Drawable resource ids. Drawables are not pinned, so these are R's own numbers. */
public final class DrawableRes {
    public static final int btn_last = R.drawable.btn_last;
    public static final int btn_last_pressed = R.drawable.btn_last_pressed;
    public static final int btn_next = R.drawable.btn_next;
    public static final int btn_next_pressed = R.drawable.btn_next_pressed;
    public static final int scalerotateview_rotate = R.drawable.scalerotateview_rotate;
    public static final int scalerotateview_scale = R.drawable.scalerotateview_scale;
    public static final int scalerotateview_delete = R.drawable.scalerotateview_delete;
    public static final int scalerotateview_mirror = R.drawable.scalerotateview_mirror;
    public static final int scalerotaeview_stretch = R.drawable.scalerotaeview_stretch;
    public static final int muscle_skeleton_1 = R.drawable.muscle_skeleton_1;
    public static final int muscle_skeleton_2 = R.drawable.muscle_skeleton_2;
    public static final int muscle_skeleton_3 = R.drawable.muscle_skeleton_3;
    public static final int muscle_skeleton_4 = R.drawable.muscle_skeleton_4;
}
