/*
 * Handles a tap on an image in a grid that also has a preview pane. It moves the adapter's preview
 * mark to this row, makes this image the only pick after clearSelection, and reports it. When a
 * preview listener is set, it loads the image into the activity's preview view with Glide, keeps a
 * decoded bitmap in activity.previewBitmap, and then shows the preview layout. The preview
 * listener must be an ImageSingleSelectorActivity.PreviewClickHandler, since it is cast to reach
 * the activity.
 */
package e.r.a.listener;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;

import b.a.a.b.g.h_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.gallery.editimagesingleselector.ImageSingleSelectorActivity;
import com.gallery.editimagesingleselector.adapter.ImageAdapter;
import com.gallery.editimagesingleselector.entry.Image;

import app.promo.ui.ImageRotateUtils;

/**
 * Image Preview click listener
 */
public class ImagePreviewClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;
    public final Image image;
    public final ImageAdapter.ViewHolder holder;

    public ImagePreviewClickListener(ImageAdapter adapter, int position, Image image, ImageAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The old row is redrawn before previewPosition is overwritten, because after that its
        // index is gone. For example, with the mark on row 3 and a tap on row 7, rows 3 and 7 are
        // both redrawn.
        adapter.notifyItemChanged(adapter.previewPosition);
        adapter.previewPosition = position;
        adapter.notifyItemChanged(adapter.previewPosition);
        // The selection is reset to just this image, the same single-pick step as a plain tap.
        ImageAdapter.clearSelection(adapter);
        // add current item
        adapter.selectedImages.add(image);
        // fire the listener
        if (adapter.onImageSelectListener != null) {
            adapter.onImageSelectListener.onImageSelect(image, true, adapter.selectedImages.size());
        }
        if (adapter.onItemPreviewListener != null) {
            ImageSingleSelectorActivity.PreviewClickHandler callback =
                    (ImageSingleSelectorActivity.PreviewClickHandler) adapter.onItemPreviewListener;
            Image image1 = image;
            holder.getAdapterPosition();
            ImageSingleSelectorActivity activity = callback.activity;
            // Any Exception or OutOfMemoryError thrown while loading ends the block early. Because
            // the visibility change is the last step, the preview layout is only shown once both
            // the view load and the bitmap step have finished.
            try {
                String path = image1.path;
                // show the picked image in the preview
                if (Build.VERSION.SDK_INT >= 29) {
                    if (h_2.O(path)) {
                        RequestManager requestManager = Glide.with(activity);
                        // The activity's request options become the defaults of this request
                        // manager before load, so this load uses them.
                        requestManager.applyDefaultRequestOptions(activity.requestOptions);
                        requestManager.load(h_2.v(activity, path)).into(activity.previewImage);
                    } else {
                        RequestManager requestManager = Glide.with(activity);
                        requestManager.applyDefaultRequestOptions(activity.requestOptions);
                        requestManager.load(h_2.B(activity, path)).into(activity.previewImage);
                    }
                } else {
                    RequestManager requestManager = Glide.with(activity);
                    requestManager.applyDefaultRequestOptions(activity.requestOptions);
                    requestManager.load(path).into(activity.previewImage);
                }
                // Glide only fills the ImageView, so a bitmap is obtained separately and kept on
                // the activity. Below API 29 the file is decoded directly, and then rotated by the
                // degree that ImageRotateUtils reports for the path.
                if (Build.VERSION.SDK_INT >= 29) {
                    activity.previewBitmap = h_2.h0(activity, path);
                } else {
                    activity.previewBitmap = BitmapFactory.decodeFile(path);
                    int degree = ImageRotateUtils.getRotationDegree(activity, path);
                    activity.previewBitmap = ImageRotateUtils.rotateBitmap(degree, activity.previewBitmap);
                }
                activity.previewLayout.setVisibility(View.VISIBLE);
            } catch (Exception | OutOfMemoryError e) {
            }
        }
    }
}
