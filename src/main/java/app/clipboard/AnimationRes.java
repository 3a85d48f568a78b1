/*
 * Holds named int constants for animation entries, one field each. Only clipboard_scale_out is
 * read in the code here: ClipboardExportListener passes it to overridePendingTransition as the
 * exit animation when the clipboard screen closes.
 */
package app.clipboard;

/**
 * 硬编码资源文件anim
 */
public final class AnimationRes {
    /**
     * A field with an initializer like this is a compile-time constant. Classes that use it embed
     * the value when they are compiled, so changing the number here needs those classes to be
     * recompiled too.
     */
    public final static int abc_fade_in = 2130771968;
    public final static int abc_fade_out = 2130771969;
    public final static int abc_grow_fade_in_from_bottom = 2130771970;
    public final static int abc_popup_enter = 2130771971;
    public final static int abc_popup_exit = 2130771972;
    public final static int abc_shrink_fade_out_from_bottom = 2130771973;
    public final static int abc_slide_in_bottom = 2130771974;
    public final static int abc_slide_in_top = 2130771975;
    public final static int abc_slide_out_bottom = 2130771976;
    public final static int abc_slide_out_top = 2130771977;
    public final static int abc_tooltip_enter = 2130771978;
    public final static int abc_tooltip_exit = 2130771979;
    /**
     * This field, activity_out and the four clipboard_ fields have no initializer and are set in
     * the static block below. That makes them not compile-time constants: users read them at run
     * time and cannot use them as switch case labels.
     */
    public final static int activity_in;
    public final static int activity_in_from_left_to_screen = 2130771986;
    public final static int activity_out;
    public final static int activity_out_from_screen_to_left = 2130771988;
    public final static int activity_out_to_half_left = 2130771989;
    public final static int activity_stay_alpha_in = 2130771992;
    public final static int activity_stay_alpha_out = 2130771993;
    public final static int btn_checkbox_to_checked_box_inner_merged_animation = 2130772019;
    public final static int btn_checkbox_to_checked_box_outer_merged_animation = 2130772020;
    public final static int btn_checkbox_to_checked_icon_null_animation = 2130772021;
    public final static int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772022;
    public final static int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772023;
    public final static int btn_checkbox_to_unchecked_icon_null_animation = 2130772024;
    public final static int btn_radio_to_off_mtrl_dot_group_animation = 2130772025;
    public final static int btn_radio_to_off_mtrl_ring_outer_animation = 2130772026;
    public final static int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772027;
    public final static int btn_radio_to_on_mtrl_dot_group_animation = 2130772028;
    public final static int btn_radio_to_on_mtrl_ring_outer_animation = 2130772029;
    public final static int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772030;
    public final static int clipboard_in;
    public final static int clipboard_out;
    public final static int clipboard_scale_in;
    public final static int clipboard_scale_out;
    public final static int menuhide = 2130772051;
    public final static int menushow = 2130772052;
    public final static int rate_down_change_big = 2130772063;
    public final static int rate_down_change_big_nodelay = 2130772064;
    public final static int rate_down_change_small = 2130772065;

    static {
        // Java requires each blank final field to be assigned exactly once in this block, and
        // dropping one assignment is a compile error. The block runs once, when the class is first
        // initialized.
        activity_in = 2130771985;
        activity_out = 2130771987;
        clipboard_in = 2130772031;
        clipboard_out = 2130772032;
        clipboard_scale_in = 2130772033;
        clipboard_scale_out = 2130772034;
    }
}
