/*
 * Handles a tap on a folder row in the selector's folder panel. It stores the row's position as
 * the adapter's selected index and redraws the whole list so the old and new marks both update.
 * Then, if a folder-select listener is set, it hands the folder to the selector activity and
 * closes the panel.
 */
package e.r.a.listener;

import android.view.View;

import com.gallery.imageselector.adapter.FolderAdapter;

import e.r.a.folder.Folder;
import e.r.picker.FolderSelectListener;

public class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final FolderAdapter.ViewHolder holder;
    public final Folder folder;

    public FolderClickListener(FolderAdapter adapter, FolderAdapter.ViewHolder holder, Folder folder) {
        this.adapter = adapter;
        this.holder = holder;
        this.folder = folder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time, not at bind time, so it follows later row moves;
        // RecyclerView reports -1 if the row is no longer in the adapter.
        adapter.selectedIndex = holder.getAdapterPosition();
        adapter.notifyDataSetChanged();
        if (adapter.onFolderSelectListener != null) {
            // The listener must be a FolderSelectListener, or this cast throws.
            FolderSelectListener target = (FolderSelectListener) adapter.onFolderSelectListener;
            target.activity.setFolder(folder);
            target.activity.closeFolder();
        }
    }
}
