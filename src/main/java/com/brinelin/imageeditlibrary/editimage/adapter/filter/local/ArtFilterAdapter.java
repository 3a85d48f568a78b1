/*
 * Supplies the art tab's list to the matrix-based base class: five items under the Art mode, with
 * item 0 left as the photo, and each tap handed to an art click listener made for that position.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.filter.local;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;
import ext.editor.lib.image.listener.OnFilterSelectListener;

import editimage.filter.listener.ArtFilterClickListener;

/** The art tab: grey, inverted and duotone prints. */
public class ArtFilterAdapter extends LocalFilterAdapter {
    /**
     * Each non-null entry holds 20 values, a 4 x 5 colour matrix row by row; in entry 2, red 200
     * becomes -200 + 255 = 55.
     */
    public static final float[][] MATRICES = {null,
            {0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0},
            {0.3f, 0.6f, 0.1f, 0, 40, 0.2f, 0.4f, 0.1f, 0, 0, 0.5f, 0.9f, 0.2f, 0, 40, 0, 0, 0, 1, 0},
            {1.5f, 0, 0, 0, -60, 0, 1.5f, 0, 0, -60, 0, 0, 1.5f, 0, -60, 0, 0, 0, 1, 0}};

    public ArtFilterAdapter(Context context, Bitmap previewImage, OnFilterSelectListener fragment) {
        super(context, previewImage, fragment, FilterListFragment.FilterMode.Art, MATRICES);
    }

    @Override
    public View.OnClickListener clickListener(int position) {
        return new ArtFilterClickListener(this, position);
    }
}
