package com.brinelin.imageeditlibrary.editimage.adapter.filter.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brinelin.imageeditlibrary.editimage.adapter.filter.FilterAdapter;
import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;
import ext.editor.lib.image.listener.OnFilterSelectListener;

import java.io.File;

import app.camera.listeners.FilterPrefs;

/**
 * A tab of a pack from the filter store: each filter is a lookup table (a 512 x 512 image of 8 x 8
 * squares of 64 x 64: blue picks the square, red the column, green the row) in the pack's folder.
 */
public abstract class LutFilterAdapter extends FilterAdapter {
    public final String pack;
    public final String[] luts;

    public LutFilterAdapter(Context context, Bitmap previewImage, OnFilterSelectListener fragment,
                            FilterListFragment.FilterMode mode, String pack, String[] luts) {
        super(context, previewImage, fragment, mode);
        this.pack = pack;
        this.luts = luts;
    }

    /** Item 0 is the photo as it is, as in the built-in tabs; item n the pack's table n - 1. */
    @Override
    public int getItemCount() {
        return luts.length + 1;
    }

    @Override
    public Bitmap filter(Bitmap source, int position) {
        Bitmap lut = position == 0 ? null
                : BitmapFactory.decodeFile(new File(FilterPrefs.getFilterPackDir(context, pack), luts[position - 1]).getAbsolutePath());
        if (lut == null) {
            // Item 0, and a table the pack lacks, leave the photo as it is.
            return source.copy(Bitmap.Config.ARGB_8888, false);
        }
        int[] table = new int[512 * 512];
        lut.getPixels(table, 0, 512, 0, 0, 512, 512);
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = ((p >> 16) & 0xff) * 63 / 255;
            int g = ((p >> 8) & 0xff) * 63 / 255;
            int b = (p & 0xff) * 63 / 255;
            int x = (b % 8) * 64 + r;
            int y = (b / 8) * 64 + g;
            pixels[i] = (p & 0xff000000) | (table[y * 512 + x] & 0xffffff);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
