/*
 * Handles a tap on an image in the production grid, with behaviour that depends on the adapter's
 * mode. In multi-select mode the tap toggles the image in or out of the selection and updates its
 * check mark. In normal mode, when an item click listener is set, it collects the paths of every
 * image in the activity's adapter and passes them to ImageListHelper.handleList. It then finishes
 * the activity with a RESULT_OK intent that carries the tapped position. The listener must be a
 * ProductionSelectTarget, since it is cast to reach the activity.
 */
package e.r.a.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gallery.editimagesingleselector.ImageProductionActivity;
import com.gallery.editimagesingleselector.adapter.ProductionImageAdapter;
import com.gallery.editimagesingleselector.entry.Image;

import e.p.SelectionState;
import e.r.a.AppAnimResources;
import e.r.a.ProductionSelectTarget;
import e.r.a.folder.ImageListHelper;

import java.util.ArrayList;

public class ProductionImageClickListener implements View.OnClickListener {
    public final ProductionImageAdapter adapter;
    public final Image image;
    public final ProductionImageAdapter.ViewHolder holder;

    public ProductionImageClickListener(ProductionImageAdapter adapter, Image image, ProductionImageAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Membership is decided by selectedImages.contains, so a second tap on the same image
        // removes it and clears its check.
        if (adapter.multiSelectMode) {
            if (adapter.selectedImages.contains(image)) {
                ProductionImageAdapter.removeSelected(adapter, image);
                ProductionImageAdapter.setItemChecked(adapter, holder, false);
            } else {
                ProductionImageAdapter.addSelected(adapter, image);
                ProductionImageAdapter.setItemChecked(adapter, holder, true);
            }
        } else{
            if (adapter.onItemClickListener != null) {
                // Read at tap time; RecyclerView gives -1 if the row has left the adapter, and
                // that value would be sent as select_position.
                int position = holder.getAdapterPosition();
                ImageProductionActivity activity = ((ProductionSelectTarget) adapter.onItemClickListener).activity;
                ProductionImageAdapter imageAdapter = activity.imageAdapter;
                if (imageAdapter != null) {
                    ArrayList<Image> images = imageAdapter.images;
                    // Paths are gathered in adapter order, so index i of the list matches adapter
                    // position i.
                    ArrayList<String> paths = new ArrayList<>();
                    for (Image item : images) {
                        paths.add(item.path);
                    }
                    ImageListHelper.handleList(paths);
                    Intent intent = new Intent();
                    // The result carries a source tag and the tapped index, not a path, so the
                    // caller must resolve the index against its own list.
                    intent.putExtra("select_image_from_where", "select_image_from_gallery");
                    intent.putExtra("select_position", position);
                    // A name stored earlier, for example by a folder tap, is kept. Only when none
                    // is stored does the activity's folderName fill it.
                    if (SelectionState.selectedFolderName == null) {
                        SelectionState.selectedFolderName = activity.folderName;
                    }
                    // setResult must come before finish for the result to reach the caller.
                    // overridePendingTransition is called right after finish, with 0 for the enter
                    // animation, so only the exit animation plays.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    activity.overridePendingTransition(0, AppAnimResources.activity_out);
                }
            }
        }
    }
}
