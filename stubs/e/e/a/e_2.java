/* The obfuscated name under which the code calls Glide's RequestBuilder (Glide is served): m is the
 * model, p whether it is set, f loads it into a view. */
package e.e.a;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

public class e_2<T> {
    public final RequestBuilder<T> builder;
    public Object m;
    public boolean p;

    public e_2(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public void f(ImageView view) {
        (p ? builder.load(m) : builder).into(view);
    }

    /** Shows a thumbnail of this fraction of the size first. */
    public e_2<T> h(float sizeMultiplier) {
        builder.thumbnail(sizeMultiplier);
        return this;
    }
}
