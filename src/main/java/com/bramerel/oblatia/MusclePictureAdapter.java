/*
 * Supplies a RecyclerView with square sticker thumbnails: pictureType 0 draws from the four
 * bundled drawables in pictureResIds, and any other type from image files found in that type's
 * folder when the adapter is built. Binding picks the source by type, highlights selectedPosition
 * and attaches a MuscleItemClickListener for the row.
 */
package com.bramerel.oblatia;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.oblatia.ui.MuscleItemClickListener;
import app.oblatia.ui.TattooRes;
import app.resources2.DrawableRes;
import app.util.FileUtils;

/**
 * The stickers of one tattoo set: type 0 the skeletons that come with the app, 1 constellation,
 * 2 gorgeous and 3 abs from their downloaded folders. A tap adds the sticker to shapeLayout.
 */
public class MusclePictureAdapter extends RecyclerView.Adapter<MusclePictureAdapter.ViewHolder> {
    public final Context context;
    public final int pictureType;
    public final int[] pictureResIds = {DrawableRes.muscle_skeleton_1, DrawableRes.muscle_skeleton_2,
            DrawableRes.muscle_skeleton_3, DrawableRes.muscle_skeleton_4};
    public final List<String> picturePaths = new ArrayList<>();
    /**
     * -1 highlights no thumbnail, since no position matches it.
     */
    public int selectedPosition = -1;
    public FrameLayout shapeLayout;
    public ImageButton compareButton;
    public RecyclerView recyclerView;

    public MusclePictureAdapter(Context context, int pictureType) {
        this.context = context;
        this.pictureType = pictureType;
        // Paths are read once here and sorted, so the order is alphabetical by path; files added
        // later appear only in a newly built adapter.
        if (pictureType != 0) {
            for (File file : FileUtils.listFiles(TattooRes.getDir(context, pictureType))) {
                picturePaths.add(file.getAbsolutePath());
            }
            Collections.sort(picturePaths);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView rootView;

        public ViewHolder(ImageView rootView) {
            super(rootView);
            this.rootView = rootView;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 64 dp in pixels; for example, density 2 gives 128 px and an integer padding of 12 on
        // each side.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setPadding(size / 10, size / 10, size / 10, size / 10);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (pictureType == 0) {
            holder.rootView.setImageResource(pictureResIds[position]);
        } else {
            holder.rootView.setImageURI(android.net.Uri.fromFile(new File(picturePaths.get(position))));
        }
        // Every bind resets the background, so a recycled view never keeps the highlight from an
        // earlier position.
        holder.rootView.setBackgroundColor(position == selectedPosition ? Color.rgb(255, 180, 0) : Color.TRANSPARENT);
        holder.rootView.setOnClickListener(new MuscleItemClickListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        // Must follow the same type test as onBindViewHolder, or binding would index past the
        // array or list.
        return pictureType == 0 ? pictureResIds.length : picturePaths.size();
    }
}
