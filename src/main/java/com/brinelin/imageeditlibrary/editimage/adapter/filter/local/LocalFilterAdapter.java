package com.brinelin.imageeditlibrary.editimage.adapter.filter.local;

import android.content.Context;
import android.graphics.Bitmap;

import com.brinelin.imageeditlibrary.editimage.adapter.filter.FilterAdapter;
import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;
import ext.editor.lib.image.listener.OnFilterSelectListener;

/**
 * A built-in tab: its filters are colour matrices drawn over the photo in Java. Item 0 is the photo
 * as it is; items 0 and 1 are free, the others need prime or a rewarded ad (the click listeners).
 */
public abstract class LocalFilterAdapter extends FilterAdapter {
    public final float[][] matrices;

    public LocalFilterAdapter(Context context, Bitmap previewImage, OnFilterSelectListener fragment,
                              FilterListFragment.FilterMode mode, float[][] matrices) {
        super(context, previewImage, fragment, mode);
        this.matrices = matrices;
    }

    @Override
    public int getItemCount() {
        return matrices.length;
    }

    @Override
    public Bitmap filter(Bitmap source, int position) {
        return applyMatrix(source, matrices[position]);
    }

    /** Shows the filter at position on the photo; the click listener has let it through. */
    public static void applyFilter(LocalFilterAdapter adapter, int position) {
        adapter.select(position);
    }
}
