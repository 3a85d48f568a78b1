/*
 * Names animation resource IDs as int constants. Most are literals, and being static final ints
 * with constant initializers, javac copies them into each class that reads them, so a changed
 * literal reaches callers only when they are recompiled. The last two take their values from R.
 */
package app.resources;

/**
 * Holds only constants; nothing here reads or checks resources.
 */
public final class AnimRes {
    /**
     * The twelve abc_ names run one apart, 2130771968 to 2130771979.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * The values jump from 2130771979 to 2130771985, so a value cannot be found by counting lines.
     */
    public static final int activity_in = 2130771985;
    public static final int activity_in_from_left_to_screen = 2130771986;
    public static final int activity_out = 2130771987;
    public static final int activity_out_from_screen_to_left = 2130771988;
    public static final int activity_out_to_half_left = 2130771989;
    public static final int activity_stay_alpha_in = 2130771992;
    public static final int activity_stay_alpha_out = 2130771993;
    /**
     * The largest gap in the literals, from 2130771993 to 2130772019, a step of 26.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130772019;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130772020;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130772021;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772022;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772023;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772024;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772025;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772026;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772027;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772028;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772029;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772030;
    public static final int crop_in = 2130772035;
    public static final int crop_out = 2130772036;
    public static final int menuhide = 2130772051;
    public static final int menushow = 2130772052;
    public static final int rate_down_change_big = 2130772063;
    public static final int rate_down_change_big_nodelay = 2130772064;
    public static final int rate_down_change_small = 2130772065;
    /** Anims can't be pinned (aapt 1 keeps attr at type 0x01): these two are R's own numbers. */
    public static final int anim_up_to_screen = camera.os.cam.editor.R.anim.anim_up_to_screen;
    /**
     * Since these two come from R, the rising order of the literals above says nothing about their
     * values.
     */
    public static final int anim_screen_to_down = camera.os.cam.editor.R.anim.anim_screen_to_down;
}
