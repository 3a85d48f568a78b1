/* Glide's RequestBuilder (served) under the obfuscated name the code calls: m is the model, p
 * tells that it was set, f loads into a view. */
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
}
