/*
 * Constant table of int ids named after animation resources.
 */
package e.r.picker;

/**
 * Every field is a compile-time constant, so Java inlines the values into the code that uses them,
 * and any change here needs those classes to be recompiled too.
 */
public final class AnimResources {

    public static final int abc_fade_in = 0x7F040000;
    public static final int abc_fade_out = 0x7F040001;
    public static final int abc_grow_fade_in_from_bottom = 0x7F040002;
    public static final int abc_popup_enter = 0x7F040003;
    public static final int abc_popup_exit = 0x7F040004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7F040005;
    public static final int abc_slide_in_bottom = 0x7F040006;
    public static final int abc_slide_in_top = 0x7F040007;
    public static final int abc_slide_out_bottom = 0x7F040008;
    public static final int abc_slide_out_top = 0x7F040009;
    public static final int abc_tooltip_enter = 0x7F04000A;
    public static final int abc_tooltip_exit = 0x7F04000B;
    public static final int activity_in = 0x7F040011;
    public static final int activity_in_from_left_to_screen = 0x7F040012;
    public static final int activity_out = 0x7F040013;
    public static final int activity_out_from_screen_to_left = 0x7F040014;
    public static final int activity_out_to_half_left = 0x7F040015;
    public static final int activity_stay_alpha_in = 0x7F040018;
    public static final int activity_stay_alpha_out = 0x7F040019;

    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7F040033;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7F040034;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7F040035;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7F040036;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7F040037;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7F040038;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7F040039;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7F04003A;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7F04003B;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7F04003C;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7F04003D;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7F04003E;
    /**
     * The values do not follow the order of the lines: menuhide is lower than menushow, and
     * rate_down_change_small is higher than both rate_down_change_big entries. Code should always
     * use the names, never a position or a range of values.
     */
    public static final int menushow = 0x7F040054;
    public static final int menuhide = 0x7F040053;
    public static final int rate_down_change_small = 0x7F040061;
    public static final int rate_down_change_big = 0x7F04005F;
    public static final int rate_down_change_big_nodelay = 0x7F040060;

}
