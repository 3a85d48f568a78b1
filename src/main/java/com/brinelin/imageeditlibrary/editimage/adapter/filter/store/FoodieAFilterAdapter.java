/*
 * Binds the store's foodie_a pack to a filter tab: its tables come from
 * FilterResources.foodieLuts, read from that pack's folder, and a missing file leaves the photo
 * unchanged.
 */
package com.brinelin.imageeditlibrary.editimage.adapter.filter.store;

import android.content.Context;
import android.graphics.Bitmap;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;
import ext.editor.lib.image.listener.OnFilterSelectListener;

import editimage.filtershop.FilterResources;

/** The filters of the store's "foodie_a" pack. */
public class FoodieAFilterAdapter extends LutFilterAdapter {
    public FoodieAFilterAdapter(Context context, Bitmap previewImage, OnFilterSelectListener fragment) {
        super(context, previewImage, fragment, FilterListFragment.FilterMode.Foodie_a, "foodie_a", FilterResources.foodieLuts);
    }
}
