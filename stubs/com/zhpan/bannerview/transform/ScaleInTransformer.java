/* Stand-in for BannerViewPager's scale-in page transformer (com.zhpan.bannerview, not served): the
 * pages beside the current one shrink towards minScale. */
package com.zhpan.bannerview.transform;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ScaleInTransformer implements ViewPager2.PageTransformer {
    public final float minScale;

    public ScaleInTransformer(float minScale) {
        this.minScale = minScale;
    }

    /** 1 on the current page, minScale a page or more away. */
    public static float scale(float position, float minScale) {
        return minScale + (1f - minScale) * Math.max(0f, 1f - Math.abs(position));
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
        float scale = scale(position, minScale);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
