/*
 * Shows the current folder's photos in a grid and edits the picker's selection in place.
 * selectedImages is the list passed to the constructor and is not copied, so toggle's adds and
 * removes are seen by every other holder of that list. images starts empty and stays empty until
 * it is set. Each bind loads the photo by path and shows the mask and tick only for chosen photos.
 * After any change, toggle redraws the whole grid and calls the activity's updatePreview.
 */
package com.gallery.imageselector.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gallery.imageselector.ImageSelectorActivity;
import com.image.singleselector.entry.Image;

import java.io.File;
import java.util.ArrayList;

import camera.os.cam.editor.R;

/**
 * The multi-photo picker's grid: the photos of the shown folder, the chosen ones marked. A tap
 * chooses a photo or, when it is chosen, lets it go.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    public final ImageSelectorActivity activity;
    public ArrayList<Image> images = new ArrayList<>();
    public final ArrayList<Image> selectedImages;

    public ImageAdapter(ImageSelectorActivity activity, ArrayList<Image> selectedImages) {
        this.activity = activity;
        this.selectedImages = selectedImages;
    }

    /**
     * With singleSelect the photo replaces the choice; else it is added while fewer than maxCount
     * are chosen (maxCount 0 or less: no limit), and past that the user is told.
     */
    public void toggle(Image image) {
        // contains and remove use Image.equals, so any entry with the same path counts as this
        // photo.
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else if (activity.singleSelect) {
            // Clearing first keeps the selection to at most one photo. The full refresh below
            // unmarks the cell that was chosen before.
            selectedImages.clear();
            selectedImages.add(image);
        } else if (activity.maxCount <= 0 || selectedImages.size() < activity.maxCount) {
            selectedImages.add(image);
        } else {
            Toast.makeText(activity, activity.getString(R.string.image_select_toast, activity.maxCount), Toast.LENGTH_SHORT).show();
            // Returns before the refresh, since the selection did not change.
            return;
        }
        // The whole grid is refreshed, not one cell, because in single-select mode another cell
        // may also have lost its mark.
        notifyDataSetChanged();
        activity.updatePreview();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.production_adapter_images_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured by the click listener, so a tap toggles the photo bound here and not one from
        // an earlier bind of a recycled cell.
        final Image image = images.get(position);
        Glide.with(activity).load(new File(image.path)).centerCrop().into(holder.image);
        // The mask and the tick always share one visibility.
        int chosen = selectedImages.contains(image) ? View.VISIBLE : View.GONE;
        holder.mask.setVisibility(chosen);
        holder.selectIcon.setVisibility(chosen);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(image);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final View mask;
        public final View selectIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            mask = itemView.findViewById(R.id.mask_view);
            selectIcon = itemView.findViewById(R.id.select_icon);
        }
    }
}
