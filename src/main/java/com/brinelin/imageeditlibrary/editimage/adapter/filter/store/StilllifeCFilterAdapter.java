/*
 * Binds the store's stilllife_c pack to a filter tab: the lookup-table base reads each table named
 * in FilterResources.stillLifeLuts from that pack's folder, with item 0 left as the photo.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.filter.store;

import android.content.Context;
import android.graphics.Bitmap;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;
import ext.editor.lib.image.listener.OnFilterSelectListener;

import editimage.filtershop.FilterResources;

/** The filters of the store's "stilllife_c" pack. */
public class StilllifeCFilterAdapter extends LutFilterAdapter {
    public StilllifeCFilterAdapter(Context context, Bitmap previewImage, OnFilterSelectListener fragment) {
        super(context, previewImage, fragment, FilterListFragment.FilterMode.Stilllife_c, "stilllife_c", FilterResources.stillLifeLuts);
    }
}
