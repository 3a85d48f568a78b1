/*
 * Runs after the selector's folders are loaded and must run on the main thread, since it touches
 * views. If any folders exist, it builds the folder list with a vertical LinearLayoutManager and a
 * FolderAdapter, and opens the first folder. In every case it then dismisses the progress dialog.
 */
package e.r.picker;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.adapter.FolderAdapter;

import app.promo.ui.ProgressDialogHelper;

/**
 * Shows the loaded folders
 */
public class FolderLoadRunnable implements Runnable {
    public final ImageSelectorActivity.LoadFoldersTask task;

    public FolderLoadRunnable(ImageSelectorActivity.LoadFoldersTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.folders != null && !task.activity.folders.isEmpty()) {
            // Initialize the folder view
            if (task.activity.folders != null && !task.activity.folders.isEmpty()) {
                task.activity.folderListInitialized = true;
                task.activity.folderList.setLayoutManager(new LinearLayoutManager(task.activity));
                FolderAdapter adapter = new FolderAdapter(task.activity, task.activity.folders);
                // A FolderSelectListener is supplied here because FolderClickListener casts the
                // adapter's listener to that type to reach the activity.
                adapter.setOnFolderSelectListener(new FolderSelectListener(task.activity));
                task.activity.folderList.setAdapter(adapter);
            }
            // The isEmpty check above keeps get(0) in range; the first folder in the list is the
            // one shown at the start.
            task.activity.setFolder(task.activity.folders.get(0));
        }
        // This runs even when no folders were found, so the progress dialog never stays up after
        // loading.
        ProgressDialogHelper.dismissProgress();
    }
}
