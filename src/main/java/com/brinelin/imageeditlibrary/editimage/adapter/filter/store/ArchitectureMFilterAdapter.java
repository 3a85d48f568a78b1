/*
 * Binds the store's architecture_m pack to a filter tab: the lookup-table base reads each table
 * named in FilterResources.architectureLuts from that pack's folder, with item 0 left as the
 * photo.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.filter.store;

import android.content.Context;
import android.graphics.Bitmap;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;
import ext.editor.lib.image.listener.OnFilterSelectListener;

import editimage.filtershop.FilterResources;

/** The filters of the store's "architecture_m" pack. */
public class ArchitectureMFilterAdapter extends LutFilterAdapter {
    public ArchitectureMFilterAdapter(Context context, Bitmap previewImage, OnFilterSelectListener fragment) {
        super(context, previewImage, fragment, FilterListFragment.FilterMode.Architecture_m, "architecture_m", FilterResources.architectureLuts);
    }
}
