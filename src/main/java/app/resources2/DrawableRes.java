package app.resources2;

import camera.os.cam.editor.R;

/** The app's drawables by name. Drawable ids are not pinned, so these are R's values. */
public final class DrawableRes {
    public static final int cool_mi_scenery_1 = R.drawable.cool_mi_scenery_1;
    public static final int cool_s20_scenery_1 = R.drawable.cool_s20_scenery_1;
    public static final int ic_back_touch = R.drawable.ic_back_touch;
    public static final int ic_bg_store = R.drawable.ic_bg_store;
    public static final int ic_cutout_icon = R.drawable.ic_cutout_icon;
    public static final int ic_front_touch = R.drawable.ic_front_touch;
    public static final int ic_mode_1 = R.drawable.ic_mode_1;
    public static final int ic_mode_2 = R.drawable.ic_mode_2;
    public static final int ic_move_select = R.drawable.ic_move_select;
    public static final int ic_move_unselect = R.drawable.ic_move_unselect;
    public static final int ic_paint = R.drawable.ic_paint;
    public static final int mix_scenery_1 = R.drawable.mix_scenery_1;
    public static final int opacity = R.drawable.opacity;
    public static final int os14_scenery_1 = R.drawable.os14_scenery_1;
    public static final int photoeditor_scenery_1 = R.drawable.photoeditor_scenery_1;
    public static final int s10_scenery_1 = R.drawable.s10_scenery_1;
    public static final int s2_scenery_1 = R.drawable.s2_scenery_1;
    public static final int scenery_1 = R.drawable.scenery_1;
    public static final int sticker_place_holder_icon = R.drawable.sticker_place_holder_icon;
    public static final int ic_second_func_back = R.drawable.ic_second_func_back;
    public static final int ic_spiral_adjust = R.drawable.ic_spiral_adjust;
    public static final int ic_spiral_store = R.drawable.ic_spiral_store;
    public static final int spiral_back = R.drawable.spiral_back;
    public static final int spiral_front = R.drawable.spiral_front;
}
