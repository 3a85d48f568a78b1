/*
 * Binds the store's seaside_a pack to a filter tab: the lookup-table base reads each table named
 * in FilterResources.seasideLuts from that pack's folder, with item 0 left as the photo.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.filter.store;

import android.content.Context;
import android.graphics.Bitmap;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;
import ext.editor.lib.image.listener.OnFilterSelectListener;

import editimage.filtershop.FilterResources;

/** The filters of the store's "seaside_a" pack. */
public class SeasideAFilterAdapter extends LutFilterAdapter {
    public SeasideAFilterAdapter(Context context, Bitmap previewImage, OnFilterSelectListener fragment) {
        super(context, previewImage, fragment, FilterListFragment.FilterMode.Seaside_a, "seaside_a", FilterResources.seasideLuts);
    }
}
