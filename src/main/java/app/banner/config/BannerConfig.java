/*
 * Holds the settings for one banner as public, mutable fields that callers read and write
 * directly, on top of the BannerOptions it extends.
 */
package app.banner.config;

import app.banner.util.ClickActionResolver;
import app.indicator.options.AnimationHelper;
import com.zhpan.bannerview.manager.BannerOptions;

// Banner settings
public class BannerConfig extends BannerOptions {
    public int itemWidth;
    public int itemHeight;
    public int pageCount;
    public int itemSpacing;
    public Padding pagePadding;
    /**
     * Starts at -1, so it stays -1 until a caller stores an index.
     */
    public int selectedIndex = -1;
    public boolean autoPlay = false;
    public int interval = 0;
    public float scaleFactor = 0.85f;
    /**
     * Holds the pixel result of dpToPx(20), worked out once when the object is built, despite the
     * Dp in its name.
     */
    public int pageMarginDp = ClickActionResolver.dpToPx(20.0F);
    public int pageStyleType = 0;
    public int scrollDuration = 0;
    public boolean enableLoop = true;
    public boolean indicatorVisible;
    /**
     * Each config gets its own AnimationHelper; the reference cannot be swapped, but the helper
     * itself can still be changed.
     */
    public final AnimationHelper animationHelper = new AnimationHelper();

    /**
     * Both start at -1000, a value outside normal touch coordinates.
     */
    public int lastX = -1000, lastY = -1000;

    /**
     * Immutable edge padding; the constructor takes left, top, right, bottom in that order.
     */
    public static class Padding {
        public final int left;
        public final int right;
        public final int top;
        public final int bottom;

        public Padding(int left, int top, int right, int bottom) {
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }
    }
}
