/*
 * Shows four shape thumbnails, drawn again by createShape at 160 pixels on every bind. A tap draws
 * the same shape at the width of the exposure view's source bitmap and sets it as that view's
 * mask. selectedIndex gives the chosen cell a coloured background, and notifyDataSetChanged
 * rebinds every cell so the previous highlight goes away.
 */
package com.example.blendexposure;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The shapes of the blend screen: choosing one masks the foreground to that shape (circle,
 * square, triangle, heart), drawn at the foreground's size.
 */
public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ItemHolder> {
    public static final int SHAPE_COUNT = 4;
    public final Context context;
    public final ExposureChangeActivity activity;
    /**
     * -1 matches no position, so no cell is highlighted at first.
     */
    public int selectedIndex = -1;

    public ShapeAdapter(Context context, ExposureChangeActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    /** A white shape on transparency, size by size. */
    public static Bitmap createShape(int index, int size) {
        // Pixels outside the path stay transparent, so only the white shape counts in a mask.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        Path path = new Path();
        float s = size;
        // Shapes are laid out as fractions of the size. At 160, the circle is centred at 80 with
        // radius 64, and the square spans 24 to 136.
        if (index == 0) {
            path.addCircle(s / 2, s / 2, s * 0.4f, Path.Direction.CW);
        } else if (index == 1) {
            path.addRect(s * 0.15f, s * 0.15f, s * 0.85f, s * 0.85f, Path.Direction.CW);
        } else if (index == 2) {
            path.moveTo(s / 2, s * 0.1f);
            path.lineTo(s * 0.9f, s * 0.85f);
            path.lineTo(s * 0.1f, s * 0.85f);
            path.close();
        } else {
            // The heart runs from its bottom tip at 0.85 of the size through two cubic curves that
            // meet at the notch at 0.3.
            path.moveTo(s / 2, s * 0.85f);
            path.cubicTo(s * 0.05f, s * 0.5f, s * 0.2f, s * 0.05f, s / 2, s * 0.3f);
            path.cubicTo(s * 0.8f, s * 0.05f, s * 0.95f, s * 0.5f, s / 2, s * 0.85f);
        }
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setLayoutParams(new ViewGroup.LayoutParams(160, 160));
        return new ItemHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        image.setImageBitmap(createShape(position, 160));
        image.setBackgroundColor(position == selectedIndex ? 0xFFF7B935 : Color.TRANSPARENT);
        image.setOnClickListener(v -> {
            selectedIndex = position;
            ExposureView view = activity.exposureView;
            // The mask is square, with the source bitmap's width as its side.
            view.setMask(true, createShape(position, view.srcBitmap.getWidth()));
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return SHAPE_COUNT;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(ImageView image) {
            super(image);
        }
    }
}
