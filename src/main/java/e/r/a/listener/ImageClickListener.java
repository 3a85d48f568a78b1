/*
 * Handles a tap on an image in the single-select grid. It calls clearSelection, adds this image,
 * and reports the pick with the new selection size. When an item click listener is set, that
 * listener must be an ImageSingleSelectorActivity.ImageClickHandler, because it is cast to reach
 * the activity passed to onImageClicked.
 */
package e.r.a.listener;

import android.view.View;

import com.gallery.editimagesingleselector.ImageSingleSelectorActivity;
import com.gallery.editimagesingleselector.adapter.ImageAdapter;
import com.gallery.editimagesingleselector.entry.Image;

/**
 * Image click listener
 */
public class ImageClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final Image image;
    public final ImageAdapter.ViewHolder holder;

    public ImageClickListener(ImageAdapter adapter, Image image, ImageAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Clearing before adding is what keeps this grid single-select: each tap replaces the
        // previous choice instead of adding to it.
        ImageAdapter.clearSelection(adapter);
        // add current item
        adapter.selectedImages.add(image);
        // fire the listener
        if (adapter.onImageSelectListener != null) {
            // The count is read after the add, so it includes this image.
            adapter.onImageSelectListener.onImageSelect(image, true, adapter.selectedImages.size());
        }
        if (adapter.onItemClickListener != null) {
            ImageSingleSelectorActivity.ImageClickHandler callback =
                    (ImageSingleSelectorActivity.ImageClickHandler) adapter.onItemClickListener;
            holder.getAdapterPosition();
            ImageSingleSelectorActivity.onImageClicked(callback.activity);
        }
    }
}
