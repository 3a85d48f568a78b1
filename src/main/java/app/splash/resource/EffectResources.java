/*
 * Static tables of drawable resource ids and offsets for the splash and blur effects, read by
 * position, for example by BlurItemClickListener. Most tables fall into two groups of equal
 * length, so one position can index each array in a group: 30 entries for masks, mask strokes,
 * splash icons and pressed splash icons, and 16 entries for shades, blur icons, pressed blur icons
 * and frame offsets. The arrays are public, static and not final, so any code can replace or edit
 * them.
 */
package app.splash.resource;

import app.splash.R;

public class EffectResources {

    /**
     * Six frame drawables, indices 0 to 5; this length matches neither group.
     */
    public static int[] splashFrameIds = new int[]{
            R.drawable.splash_frame_2,
            R.drawable.splash_frame_3,
            R.drawable.splash_frame_4,
            R.drawable.splash_frame_5,
            R.drawable.splash_frame_6,
            R.drawable.splash_frame_7,
    };
    /**
     * 30 entries: indices 0 to 20 are mask drawables, and indices 21 to 29 are shade drawables
     * that also appear in shadeIds.
     */
    public static int[] maskIds = new int[]{
            R.drawable.mask_2,
            R.drawable.mask_3,
            R.drawable.mask_4,
            R.drawable.mask_5,
            R.drawable.mask_6,
            R.drawable.mask_7,
            R.drawable.mask_8,
            R.drawable.mask_9,
            R.drawable.mask_10,
            R.drawable.mask_11,
            R.drawable.mask_12,
            R.drawable.mask_13,
            R.drawable.mask_14,
            R.drawable.mask_15,
            R.drawable.mask_16,
            R.drawable.mask_17,
            R.drawable.mask_18,
            R.drawable.mask_19,
            R.drawable.mask_20,
            R.drawable.mask_21,
            R.drawable.mask_22,
            R.drawable.shade_6,
            R.drawable.shade_8,
            R.drawable.shade_9,
            R.drawable.shade_10,
            R.drawable.shade_11,
            R.drawable.shade_12,
            R.drawable.shade_14,
            R.drawable.shade_15,
            R.drawable.shade_16,
    };
    // -1 marks entries without a stroke drawable
    public static int[] maskStrokeColors = new int[]{
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            -1,
            R.drawable.shade_6_stroke,
            R.drawable.shade_8_stroke,
            R.drawable.shade_9_stroke,
            R.drawable.shade_10_stroke,
            R.drawable.shade_11_stroke,
            R.drawable.shade_12_stroke,
            R.drawable.shade_14_stroke,
            R.drawable.shade_15_stroke,
            R.drawable.shade_16_stroke,
    };
    /**
     * 30 icons split like maskIds: indices 0 to 20 are splash drawables in the listed order, which
     * is not numeric at the start (2, 7, 3, 5, 4, 6), and indices 21 to 29 are the shade splash
     * variants.
     */
    public static int[] splashIds = new int[]{
            R.drawable.splash_2,
            R.drawable.splash_7,
            R.drawable.splash_3,
            R.drawable.splash_5,
            R.drawable.splash_4,
            R.drawable.splash_6,
            R.drawable.splash_9,
            R.drawable.splash_10,
            R.drawable.splash_11,
            R.drawable.splash_12,
            R.drawable.splash_13,
            R.drawable.splash_14,
            R.drawable.splash_15,
            R.drawable.splash_16,
            R.drawable.splash_17,
            R.drawable.splash_18,
            R.drawable.splash_19,
            R.drawable.splash_20,
            R.drawable.splash_21,
            R.drawable.splash_22,
            R.drawable.splash_23,
            R.drawable.shade_6_splash,
            R.drawable.shade_8_splash,
            R.drawable.shade_9_splash,
            R.drawable.shade_10_splash,
            R.drawable.shade_11_splash,
            R.drawable.shade_12_splash,
            R.drawable.shade_14_splash,
            R.drawable.shade_15_splash,
            R.drawable.shade_16_splash,
    };
    /**
     * Pressed counterparts of splashIds in the same order; for example, index 1 holds
     * splash_7_press where splashIds holds splash_7.
     */
    public static int[] splashPressIds = new int[]{
            R.drawable.splash_2_press,
            R.drawable.splash_7_press,
            R.drawable.splash_3_press,
            R.drawable.splash_5_press,
            R.drawable.splash_4_press,
            R.drawable.splash_6_press,
            R.drawable.splash_9_press,
            R.drawable.splash_10_press,
            R.drawable.splash_11_press,
            R.drawable.splash_12_press,
            R.drawable.splash_13_press,
            R.drawable.splash_14_press,
            R.drawable.splash_15_press,
            R.drawable.splash_16_press,
            R.drawable.splash_17_press,
            R.drawable.splash_18_press,
            R.drawable.splash_19_press,
            R.drawable.splash_20_press,
            R.drawable.splash_21_press,
            R.drawable.splash_22_press,
            R.drawable.splash_23_press,
            R.drawable.shade_6_press,
            R.drawable.shade_8_press,
            R.drawable.shade_9_press,
            R.drawable.shade_10_press,
            R.drawable.shade_11_press,
            R.drawable.shade_12_press,
            R.drawable.shade_14_press,
            R.drawable.shade_15_press,
            R.drawable.shade_16_press,
    };

    /**
     * 16 shade drawables, shade_1 to shade_16; BlurItemClickListener decodes shadeIds[position],
     * so any position must be 0 to 15.
     */
    public static int[] shadeIds = new int[]{
            R.drawable.shade_1,
            R.drawable.shade_2,
            R.drawable.shade_3,
            R.drawable.shade_4,
            R.drawable.shade_5,
            R.drawable.shade_6,
            R.drawable.shade_7,
            R.drawable.shade_8,
            R.drawable.shade_9,
            R.drawable.shade_10,
            R.drawable.shade_11,
            R.drawable.shade_12,
            R.drawable.shade_13,
            R.drawable.shade_14,
            R.drawable.shade_15,
            R.drawable.shade_16,
    };
    /**
     * Blur icons, the same length as shadeIds.
     */
    public static int[] blurIds = new int[]{
            R.drawable.blur_1,
            R.drawable.blur_2,
            R.drawable.blur_3,
            R.drawable.blur_4,
            R.drawable.blur_5,
            R.drawable.blur_6,
            R.drawable.blur_7,
            R.drawable.blur_8,
            R.drawable.blur_9,
            R.drawable.blur_10,
            R.drawable.blur_11,
            R.drawable.blur_12,
            R.drawable.blur_13,
            R.drawable.blur_14,
            R.drawable.blur_15,
            R.drawable.blur_16,
    };

    /**
     * Pressed variants of blurIds in the same order.
     */
    public static int[] blurPressIds = new int[]{
            R.drawable.blur_1_press,
            R.drawable.blur_2_press,
            R.drawable.blur_3_press,
            R.drawable.blur_4_press,
            R.drawable.blur_5_press,
            R.drawable.blur_6_press,
            R.drawable.blur_7_press,
            R.drawable.blur_8_press,
            R.drawable.blur_9_press,
            R.drawable.blur_10_press,
            R.drawable.blur_11_press,
            R.drawable.blur_12_press,
            R.drawable.blur_13_press,
            R.drawable.blur_14_press,
            R.drawable.blur_15_press,
            R.drawable.blur_16_press,
    };

    /**
     * Copied to BlurView.shadeOffset when a shade is selected: index 1 gives 15, index 3 gives -1,
     * and every other index gives 0.
     */
    public static float[] frameOffsets = new float[]{
            0,
            15,
            0,
            -1,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
    };

    /**
     * Only indices 1 and 5 hold 15; every other entry is 0.
     */
    public static float[] maskOffsets = new float[]{
            0,
            15,
            0,
            0,
            0,
            15,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
    };
}
