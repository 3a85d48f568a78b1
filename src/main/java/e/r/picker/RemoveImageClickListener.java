/*
 * Click handler for the remove button on a preview item. It removes the item's index from three
 * lists: the activity's previewImages, the image adapter's selectedImages and the static
 * selectedPreviewImages. It then redraws both adapters and sends a delayed message to the
 * activity's handler.
 */
package e.r.picker;

import android.view.View;

import com.gallery.imageselector.ImageSelectorActivity;

/**
 * Preview Remove Click listener
 */
public class RemoveImageClickListener implements View.OnClickListener {
    public final ImageSelectorActivity.ImagePreViewAdapter adapter;
    /**
     * Fixed when the listener is made; it stays right only because notifyDataSetChanged below
     * rebinds the rows after each removal.
     */
    public final int position;

    public RemoveImageClickListener(ImageSelectorActivity.ImagePreViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Any exception stops every step after it, including the redraws.
        try {
            // The same index is removed from each list, so they must hold the same images in the
            // same order. Each list is bounds-checked on its own, so a shorter list is skipped
            // rather than throwing.
            if (position < adapter.activity.previewImages.size()) {
                // position is a primitive int, so this is ArrayList.remove by index, not removal
                // of an equal object.
                adapter.activity.previewImages.remove(position);
            }
            if (adapter.activity.imageAdapter != null
                    && position < adapter.activity.imageAdapter.selectedImages.size()) {
                adapter.activity.imageAdapter.selectedImages.remove(position);
            }

            if (position < ImageSelectorActivity.selectedPreviewImages.size()) {
                ImageSelectorActivity.selectedPreviewImages.remove(position);
            }

            adapter.notifyDataSetChanged();
            if (adapter.activity.imageAdapter != null) {
                adapter.activity.imageAdapter.notifyDataSetChanged();
            }
            // Queues an empty message with what = 0, 100 ms after the redraws were requested.
            adapter.activity.handler.sendEmptyMessageDelayed(0, 100);
        } catch (Exception e) {
            // ignore
        }
    }
}
