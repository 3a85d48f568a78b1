/*
 * Binds the store's outside_r pack to a filter tab: the lookup-table base reads each table named
 * in FilterResources.retroLuts from that pack's folder, with item 0 left as the photo.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.filter.store;

import android.content.Context;
import android.graphics.Bitmap;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;
import ext.editor.lib.image.listener.OnFilterSelectListener;

import editimage.filtershop.FilterResources;

/** The filters of the store's "outside_r" pack. */
public class OutsideRFilterAdapter extends LutFilterAdapter {
    public OutsideRFilterAdapter(Context context, Bitmap previewImage, OnFilterSelectListener fragment) {
        super(context, previewImage, fragment, FilterListFragment.FilterMode.Outside_r, "outside_r", FilterResources.retroLuts);
    }
}
