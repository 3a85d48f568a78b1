/* Glide's RequestOptions (served) under the obfuscated name the code calls: f sets the disk
 * cache strategy, g centre-crops, h turns off animation, n sets the placeholder. */
package e.e.a.n;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class d_2 {
    public RequestOptions options = new RequestOptions();

    public d_2 f(DiskCacheStrategy strategy) {
        options = options.diskCacheStrategy(strategy);
        return this;
    }

    public d_2 g() {
        options = options.centerCrop();
        return this;
    }

    public d_2 h() {
        options = options.dontAnimate();
        return this;
    }

    public d_2 n(int placeholder) {
        options = options.placeholder(placeholder);
        return this;
    }
}
