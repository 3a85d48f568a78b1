package ext.base.common.filter;

import android.graphics.Bitmap;

/** A filter of a store pack's tab: the photo through it, a new bitmap. */
public interface ImageFilter {
    Bitmap apply(Bitmap source);
}
