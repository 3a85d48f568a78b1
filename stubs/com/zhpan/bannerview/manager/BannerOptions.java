/* Stand-in for BannerViewPager's options (com.zhpan.bannerview.manager.BannerOptions, not served)
 * with the members the code sets: the interval of the turns in milliseconds, the indicator's
 * gravity, its margins and its options. The app's app.banner.config.BannerConfig extends it. */
package com.zhpan.bannerview.manager;

import com.zhpan.indicator.option.IndicatorOptions;

public class BannerOptions {
    public int interval = 3000;
    public int indicatorGravity;
    public IndicatorMargin mIndicatorMargin;
    public final IndicatorOptions mIndicatorOptions = new IndicatorOptions();

    /** The indicator's margins. */
    public static class IndicatorMargin {
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        public IndicatorMargin(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
