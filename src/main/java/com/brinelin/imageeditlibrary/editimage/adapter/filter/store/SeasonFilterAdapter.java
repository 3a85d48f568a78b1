/*
 * Binds the store's season pack to a filter tab: its tables come from FilterResources.seasonLuts,
 * read from that pack's folder, and the list has one item more than there are tables.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.filter.store;

import android.content.Context;
import android.graphics.Bitmap;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;
import ext.editor.lib.image.listener.OnFilterSelectListener;

import editimage.filtershop.FilterResources;

/** The filters of the store's "season" pack. */
public class SeasonFilterAdapter extends LutFilterAdapter {
    public SeasonFilterAdapter(Context context, Bitmap previewImage, OnFilterSelectListener fragment) {
        super(context, previewImage, fragment, FilterListFragment.FilterMode.Season, "season", FilterResources.seasonLuts);
    }
}
