/*
 * Supplies the vintage tab's list to the matrix-based base class: five items under the Vintage
 * mode, with item 0 left as the photo, and each tap going to a vintage click listener for its
 * position.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.filter.local;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;
import ext.editor.lib.image.listener.OnFilterSelectListener;

import editimage.filter.listener.VintageFilterClickListener;

/** The vintage tab: sepia, faded and warm old-print tones. */
public class VintageFilterAdapter extends LocalFilterAdapter {
    /**
     * PhotoProcessing.filterPhoto indexes this same array, so reordering it changes both; entry 3
     * turns red 100 into 1.1 * 100 + 10 = 120.
     */
    public static final float[][] MATRICES = {null,
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            {0.8f, 0.1f, 0.1f, 0, 30, 0.1f, 0.7f, 0.1f, 0, 25, 0.1f, 0.1f, 0.6f, 0, 20, 0, 0, 0, 1, 0},
            {1.1f, 0, 0, 0, 10, 0, 0.95f, 0, 0, 5, 0, 0, 0.7f, 0, 0, 0, 0, 0, 1, 0},
            {0.6f, 0.3f, 0.1f, 0, 15, 0.3f, 0.6f, 0.1f, 0, 15, 0.3f, 0.3f, 0.4f, 0, 15, 0, 0, 0, 1, 0}};

    public VintageFilterAdapter(Context context, Bitmap previewImage, OnFilterSelectListener fragment) {
        super(context, previewImage, fragment, FilterListFragment.FilterMode.Vintage, MATRICES);
    }

    @Override
    public View.OnClickListener clickListener(int position) {
        return new VintageFilterClickListener(this, position);
    }
}
