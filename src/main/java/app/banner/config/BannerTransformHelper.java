/*
 * Keeps one BannerConfig together with a ConfigHolder and a CompositePageTransformer, and swaps a
 * single page transformer in and out of that composite. Field initializers run before the
 * constructor body, so config already exists when the holder is created.
 */
package app.banner.config;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.transform.OverlapPageTransformer;
import com.zhpan.bannerview.transform.ScaleInTransformer;

public class BannerTransformHelper {
    public MarginPageTransformer marginTransformer;
    public ViewPager2.PageTransformer pageTransformer;

    public final ConfigHolder configHolder;
    public final CompositePageTransformer transformers;

    /**
     * Public and not final, so it can be replaced or set to null; the holder keeps the instance it
     * was given at construction.
     */
    public BannerConfig config = new BannerConfig();

    public BannerTransformHelper() {
        this.configHolder = new ConfigHolder(config);
        this.transformers = new CompositePageTransformer();
    }

    public BannerConfig getConfig() {
        // Creates a new config if the field has been set to null; that new object is not the one
        // configHolder refers to.
        return (config == null) ? config = new BannerConfig() : config;
    }

    // replaces the previous page transformer with an overlap or a scale-in one
    public void applyPageTransformer(boolean enableScale, float scaleFactor) {
        // Removing the old transformer first keeps at most one page transformer from this method
        // in the composite, while other transformers already added stay in place.
        if (pageTransformer != null) {
            transformers.removeTransformer(pageTransformer);
        }

        // true selects OverlapPageTransformer, built from config.scrollDuration and scaleFactor;
        // false selects ScaleInTransformer with scaleFactor only.
        if (enableScale) {
            pageTransformer = new OverlapPageTransformer(
                    config.scrollDuration, scaleFactor, 0.0F, 1.0F, 0.0F);
        } else {
            pageTransformer = new ScaleInTransformer(scaleFactor);
        }

        transformers.addTransformer(pageTransformer);
    }
}
