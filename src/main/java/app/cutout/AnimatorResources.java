/*
 * Declares a fixed table of public int constants, one per animation name, so other code can refer
 * to each animation by name instead of by a raw number. All but two are set inline; the remaining
 * two are set in the static block at the end.
 */
package app.cutout;

public final class AnimatorResources {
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
     * Left blank here and assigned in the static block below, so unlike the inline ones this is
     * not a compile-time constant: other classes read it at run time instead of having the number
     * copied in when they are compiled.
     */
    public static final int activity_in;
    public static final int activity_in_from_left_to_screen = 2130771986;
    public static final int activity_out;
    public static final int activity_out_from_screen_to_left = 2130771988;
    public static final int activity_out_to_half_left = 2130771989;
    public static final int activity_stay_alpha_in = 2130771992;
    public static final int activity_stay_alpha_out = 2130771993;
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
    public static final int menuhide = 2130772051;
    public static final int menushow = 2130772052;
    public static final int rate_down_change_big = 2130772063;
    public static final int rate_down_change_big_nodelay = 2130772064;
    public static final int rate_down_change_small = 2130772065;

    static {
        // Runs once when the class is initialized, and each blank final field must be assigned
        // exactly once here or the class does not compile.
        activity_in = 2130771985;
        activity_out = 2130771987;
    }
}
