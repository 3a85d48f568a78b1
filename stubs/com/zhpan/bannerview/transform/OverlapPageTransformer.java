/* Stand-in for BannerViewPager's overlap page transformer (com.zhpan.bannerview, not served): the
 * pages beside the current one shrink, turn, fade and slide under it, itemGap apart. */
package com.zhpan.bannerview.transform;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class OverlapPageTransformer implements ViewPager2.PageTransformer {
    public final int orientation;
    public final float minScale, unselectedRotation, unselectedAlpha, itemGap;

    public OverlapPageTransformer(int orientation, float minScale, float unselectedRotation,
                                  float unselectedAlpha, float itemGap) {
        this.orientation = orientation;
        this.minScale = minScale;
        this.unselectedRotation = unselectedRotation;
        this.unselectedAlpha = unselectedAlpha;
        this.itemGap = itemGap;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float away = Math.min(1f, Math.abs(position));
        float scale = ScaleInTransformer.scale(position, minScale);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setRotationY(unselectedRotation * Math.signum(position) * away);
        page.setAlpha(1f - (1f - unselectedAlpha) * away);
        page.setTranslationZ(-Math.abs(position));
        float slide = -position * ((1f - scale) * page.getWidth() - itemGap);
        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            page.setTranslationX(slide);
        } else {
            page.setTranslationY(slide);
        }
    }
}
