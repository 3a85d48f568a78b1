package com.xw.repo;

import android.content.res.Resources;
import android.util.TypedValue;

/** Stand-in for BubbleSeekBar's size helper (com.xw.repo.BubbleUtils): dp and sp to pixels. */
public class BubbleUtils {
    public static int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int sp2px(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
