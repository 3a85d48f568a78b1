package ext.photo.filters.core;

import android.graphics.Bitmap;

/** A filter of the fruit tab: the photo through it, a new bitmap. */
public interface PhotoFilter {
    Bitmap process(Bitmap source);
}
