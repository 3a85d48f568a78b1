package com.brinelin.imageeditlibrary.editimage.adapter.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinelin.imageeditlibrary.editimage.fragment.FilterListFragment;

import editimage.filter.listener.FilterReleasable;
import ext.editor.lib.image.listener.OnFilterSelectListener;

/**
 * The filters of one tab of a filter page (the photo editor's or the collage's): each item shows the
 * page's preview image through its filter; a tap hands the filter to the page (onFilterSelected).
 */
public abstract class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FilterReleasable {
    public final Context context;
    public Bitmap previewImage;
    public final OnFilterSelectListener fragment;
    public final FilterListFragment.FilterMode mode;
    /** The editor's commit and compare buttons, as the page hands them on. */
    public ImageView secondIcon;
    public View iconOption;
    /** The item shown on the photo; -1 for none. */
    public int selectedIndex = -1;

    public FilterAdapter(Context context, Bitmap previewImage, OnFilterSelectListener fragment, FilterListFragment.FilterMode mode) {
        this.context = context;
        this.previewImage = previewImage;
        this.fragment = fragment;
        this.mode = mode;
    }

    /** The source through the filter at position; a new bitmap. */
    public abstract Bitmap filter(Bitmap source, int position);

    /** What a tap on an item does; the built-in tabs gate their locked items there. */
    public View.OnClickListener clickListener(final int position) {
        return v -> select(position);
    }

    /** Hands the filter at position to the page and marks its item; the commit icon shows. */
    public void select(int position) {
        selectedIndex = position;
        notifyDataSetChanged();
        fragment.onFilterSelected(this, position);
        if (secondIcon != null) {
            secondIcon.setVisibility(View.VISIBLE);
        }
    }

    /** The source drawn through the colour matrix (4 x 5 values); null leaves it as it is. */
    public static Bitmap applyMatrix(Bitmap source, float[] matrix) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        if (matrix != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(matrix)));
        }
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView thumb = new ImageView(parent.getContext());
        int size = Math.round(64 * parent.getResources().getDisplayMetrics().density);
        thumb.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(thumb) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView thumb = (ImageView) holder.itemView;
        try {
            thumb.setImageBitmap(filter(previewImage, position));
        } catch (Exception | OutOfMemoryError e) {
            thumb.setImageBitmap(previewImage);
        }
        thumb.setAlpha(position == selectedIndex ? 0.6f : 1f);
        thumb.setOnClickListener(clickListener(position));
    }

    @Override
    public void release() {
        clearSelection();
    }

    /** No item is marked. */
    public void clearSelection() {
        selectedIndex = -1;
        notifyDataSetChanged();
    }
}
