/* The obfuscated name under which the code calls Glide (com.github.bumptech.glide, served): each
 * member hands on to the real Glide. */
package e.e.a;

import android.content.Context;

import com.bumptech.glide.Glide;
import android.app.Activity;

public class b_2 {
    public final Glide glide;

    public b_2(Glide glide) {
        this.glide = glide;
    }

    public static b_2 c(Context context) {
        return new b_2(Glide.get(context));
    }

    /** Clears the memory cache. */
    public void b() {
        glide.clearMemory();
    }

    /** Trims the memory cache to the level. */
    public void e(int level) {
        glide.trimMemory(level);
    }

    /** The request manager of this activity. */
    public static f_2 h(android.app.Activity activity) {
        return new f_2(Glide.with(activity));
    }

    /** The request manager of this activity. */
    public static f_2 g(android.app.Activity activity) {
        return h(activity);
    }

    /** Glide.with for a context. */
    public static f_2 g(Context context) {
        return new f_2(Glide.with(context));
    }

    /** The request manager of this activity. */
    public static f_2 f(android.app.Activity activity) {
        return h(activity);
    }
}
