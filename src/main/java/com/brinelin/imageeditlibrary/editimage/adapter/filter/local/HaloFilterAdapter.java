/*
 * Supplies the halo tab's list to the matrix-based base class: five items under the Halo mode,
 * with item 0 left as the photo, and each tap going to a halo click listener for its position.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.filter.local;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;
import ext.editor.lib.image.listener.OnFilterSelectListener;

import editimage.filter.listener.HaloFilterClickListener;

/** The halo tab: washed-out light-leak tones. */
public class HaloFilterAdapter extends LocalFilterAdapter {
    /**
     * Entry 1 scales each channel by 0.8 and adds 50, which lifts black to 50 and red 200 to 210.
     */
    public static final float[][] MATRICES = {null,
            {0.8f, 0, 0, 0, 50, 0, 0.8f, 0, 0, 50, 0, 0, 0.8f, 0, 50, 0, 0, 0, 1, 0},
            {0.85f, 0, 0, 0, 60, 0, 0.8f, 0, 0, 35, 0, 0, 0.75f, 0, 10, 0, 0, 0, 1, 0},
            {0.75f, 0, 0, 0, 10, 0, 0.8f, 0, 0, 35, 0, 0, 0.85f, 0, 60, 0, 0, 0, 1, 0},
            {0.7f, 0, 0, 0, 75, 0, 0.7f, 0, 0, 60, 0, 0, 0.7f, 0, 70, 0, 0, 0, 1, 0}};

    public HaloFilterAdapter(Context context, Bitmap previewImage, OnFilterSelectListener fragment) {
        super(context, previewImage, fragment, FilterListFragment.FilterMode.Halo, MATRICES);
    }

    @Override
    public View.OnClickListener clickListener(int position) {
        return new HaloFilterClickListener(this, position);
    }
}
