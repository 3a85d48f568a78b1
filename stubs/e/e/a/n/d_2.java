/* The obfuscated name under which the code calls Glide's RequestOptions (Glide is served): each
 * member hands on to the real options. */
package e.e.a.n;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class d_2 {
    public RequestOptions options = new RequestOptions();

    public d_2 f(DiskCacheStrategy strategy) {
        options = options.diskCacheStrategy(strategy);
        return this;
    }

    /** Crops the picture to fill the view. */
    public d_2 g() {
        options = options.centerCrop();
        return this;
    }

    /** Shows the picture without a fade. */
    public d_2 h() {
        options = options.dontAnimate();
        return this;
    }

    public d_2 n(int placeholder) {
        options = options.placeholder(placeholder);
        return this;
    }

    /** The frame of a video to show, in microseconds. */
    public d_2 j(long frameMicros) {
        options = options.frame(frameMicros);
        return this;
    }

    public d_2 t(boolean skipMemoryCache) {
        options = options.skipMemoryCache(skipMemoryCache);
        return this;
    }

    /** Decodes at this size. */
    public d_2 m(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    /** The picture shown when the load fails. */
    public d_2 i(int error) {
        options = options.error(error);
        return this;
    }
}
