/*
 * Handles a tap on a folder row in the production screen. It marks the row as selected and redraws
 * the folder list. When a folder-select listener is set, it switches the activity to this folder,
 * closes the folder panel and ends multi-select mode. It also stores the folder name in the static
 * SelectionState, which ProductionImageClickListener reads later. The listener must be a
 * ProductionFolderSelectTarget, or the cast throws.
 */
package e.r.a.listener;

import android.view.View;

import com.gallery.editimagesingleselector.ImageProductionActivity;
import com.gallery.editimagesingleselector.adapter.ProductionFolderAdapter;

import e.p.SelectionState;
import e.r.a.ProductionFolderSelectTarget;
import e.r.a.folder.Folder;

/**
 * Folder click listener
 */
public class ProductionFolderClickListener implements View.OnClickListener {
    public final ProductionFolderAdapter adapter;
    public final ProductionFolderAdapter.ViewHolder holder;
    public final Folder folder;

    public ProductionFolderClickListener(ProductionFolderAdapter adapter, ProductionFolderAdapter.ViewHolder holder, Folder folder) {
        this.adapter = adapter;
        this.holder = holder;
        this.folder = folder;
    }

    @Override
    public void onClick(View v) {
        // Uses the live adapter position for the row, which is -1 if the row has just been
        // removed.
        adapter.selectedIndex = holder.getAdapterPosition();
        adapter.notifyDataSetChanged();
        if (adapter.onFolderSelectListener != null) {
            ProductionFolderSelectTarget target = (ProductionFolderSelectTarget) adapter.onFolderSelectListener;
            ImageProductionActivity.setFolder(target.activity, folder);
            target.activity.closeFolder();
            // leave the multi-select mode
            ImageProductionActivity activity = target.activity;
            // The flag is cleared before notifyDataSetChanged, so the rebound rows draw in normal
            // mode. The mode bars are swapped at the same time: the select views are hidden and
            // the normal view is shown.
            activity.imageAdapter.multiSelectMode = false;
            activity.selectModeBar.setVisibility(View.GONE);
            activity.selectModeView.setVisibility(View.GONE);
            activity.normalModeView.setVisibility(View.VISIBLE);
            activity.imageAdapter.notifyDataSetChanged();
            activity.imageAdapter.resetSelection();
            // A static field, so it outlives this activity and is shared with any other code that
            // reads SelectionState.
            SelectionState.selectedFolderName = folder.name;
        }
    }
}
