/* The obfuscated name under which the code calls Glide's RequestManager (Glide is served). */
package e.e.a;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

public class f_2 {
    public final RequestManager manager;

    public f_2(RequestManager manager) {
        this.manager = manager;
    }

    /** Options for every load of this manager. */
    public f_2 n(e.e.a.n.d_2 options) {
        manager.applyDefaultRequestOptions(options.options);
        return this;
    }

    /** A drawable load of the model. */
    public e_2<Drawable> m(String model) {
        e_2<Drawable> builder = i();
        builder.m = model;
        builder.p = true;
        return builder;
    }

    /** A drawable load whose model is set afterwards. */
    public e_2<Drawable> i() {
        return new e_2<>(manager.asDrawable());
    }

    /** Loads a drawable resource. */
    public e_2<Drawable> l(int resourceId) {
        return new e_2<>(manager.load(resourceId));
    }

    /** A drawable load of a content or file Uri. */
    public e_2<Drawable> k(android.net.Uri model) {
        e_2<Drawable> builder = i();
        builder.m = model;
        builder.p = true;
        return builder;
    }
}
