/* Glide's RequestManager (served) under the obfuscated name the code calls: each member hands
 * on to the real one. */
package e.e.a;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

public class f_2 {
    public final RequestManager manager;

    public f_2(RequestManager manager) {
        this.manager = manager;
    }

    /** Applies the default request options. */
    public f_2 n(e.e.a.n.d_2 options) {
        manager.applyDefaultRequestOptions(options.options);
        return this;
    }

    /** Loads a file path. */
    public e_2<Drawable> m(String path) {
        return new e_2<>(manager.load(path));
    }

    /** Loads a drawable resource. */
    public e_2<Drawable> l(int resourceId) {
        return new e_2<>(manager.load(resourceId));
    }

    /** A drawable request whose model is set afterwards. */
    public e_2<Drawable> i() {
        return new e_2<>(manager.asDrawable());
    }
}
