/* The obfuscated name under which the code calls Glide's DiskCacheStrategy (Glide is served). */
package e.e.a.j.i;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class i_2 {
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
    public static final DiskCacheStrategy b = DiskCacheStrategy.NONE;
}
