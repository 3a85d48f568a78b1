package e.f0.a;

import android.content.res.Resources;
import android.util.TypedValue;

/** Stand-in for BubbleSeekBar's size helper (com.xw.repo, obfuscated here): dp and sp to pixels. */
public class b_2 {
    public static int a(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int c(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
