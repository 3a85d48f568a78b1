package com.brinelin.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;

import com.brinelin.imageeditlibrary.editimage.adapter.filter.FilterAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.filter.local.VintageFilterAdapter;

/**
 * The vintage tab's filters, drawn in Java as the photo editor's vintage tab draws them (the native
 * library that they stand for is in no file). available: whether they can be drawn, which they always can.
 */
public class PhotoProcessing {
    public static boolean available = true;

    /** The photo through vintage filter style (its item in the tab), a new bitmap. */
    public static Bitmap filterPhoto(Bitmap source, int style) {
        return FilterAdapter.applyMatrix(source, VintageFilterAdapter.MATRICES[style]);
    }
}
