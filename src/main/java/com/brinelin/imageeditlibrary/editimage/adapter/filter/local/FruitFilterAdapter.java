/*
 * Supplies the fruit tab's list to the matrix-based base class: five items under the Fruit mode,
 * with item 0 left as the photo, and each tap going to a fruit click listener for its position.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.filter.local;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;
import ext.editor.lib.image.listener.OnFilterSelectListener;

import editimage.filter.listener.FruitFilterClickListener;

/** The fruit tab: bright, saturated fresh tones. */
public class FruitFilterAdapter extends LocalFilterAdapter {
    /**
     * In entry 1 each channel is 1.2 times itself less 0.1 of each other channel, so red 200 with
     * green and blue 100 gives 240 - 10 - 10 = 220.
     */
    public static final float[][] MATRICES = {null,
            {1.2f, -0.1f, -0.1f, 0, 0, -0.1f, 1.2f, -0.1f, 0, 0, -0.1f, -0.1f, 1.2f, 0, 0, 0, 0, 0, 1, 0},
            {1.15f, 0, 0, 0, 15, 0, 1.05f, 0, 0, 10, 0, 0, 0.9f, 0, 0, 0, 0, 0, 1, 0},
            {0.9f, 0, 0, 0, 0, 0, 1.1f, 0, 0, 10, 0, 0, 1.15f, 0, 15, 0, 0, 0, 1, 0},
            {1.3f, -0.15f, -0.15f, 0, 0, -0.15f, 1.3f, -0.15f, 0, 0, -0.15f, -0.15f, 1.3f, 0, 0, 0, 0, 0, 1, 0}};

    public FruitFilterAdapter(Context context, Bitmap previewImage, OnFilterSelectListener fragment) {
        super(context, previewImage, fragment, FilterListFragment.FilterMode.Fruit, MATRICES);
    }

    @Override
    public View.OnClickListener clickListener(int position) {
        return new FruitFilterClickListener(this, position);
    }
}
