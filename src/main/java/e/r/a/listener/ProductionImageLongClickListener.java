/*
 * Handles a long press on an image in the production grid. The press always turns on the adapter's
 * multi-select mode and toggles this image in the selection, the same toggle a plain tap does once
 * the mode is on.
 */
package e.r.a.listener;

import android.view.View;

import com.gallery.editimagesingleselector.adapter.ProductionImageAdapter;
import com.gallery.editimagesingleselector.entry.Image;

public class ProductionImageLongClickListener implements View.OnLongClickListener {
    public final ProductionImageAdapter adapter;
    public final Image image;
    public final ProductionImageAdapter.ViewHolder holder;

    public ProductionImageLongClickListener(ProductionImageAdapter adapter, Image image, ProductionImageAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {

        // The mode is set even when the toggle below removes the image, so the grid can be left in
        // multi-select mode with an empty selection.
        adapter.multiSelectMode = true;
        if (adapter.selectedImages.contains(image)) {
            ProductionImageAdapter.removeSelected(adapter, image);
            ProductionImageAdapter.setItemChecked(adapter, holder, false);
        } else {
            ProductionImageAdapter.addSelected(adapter, image);
            ProductionImageAdapter.setItemChecked(adapter, holder, true);
        }

        // Returning true consumes the long press, so Android does not also deliver a normal click
        // that would toggle the image a second time.
        return true;
    }
}
