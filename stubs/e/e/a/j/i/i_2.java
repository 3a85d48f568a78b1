/* Glide's DiskCacheStrategy (served) under the obfuscated name the code calls. */
package e.e.a.j.i;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class i_2 {
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
}
