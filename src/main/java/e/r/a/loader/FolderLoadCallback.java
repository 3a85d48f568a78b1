/*
 * Callback that receives the folder list once images have been grouped by folder.
 */
package e.r.a.loader;

import e.r.a.folder.Folder;

import java.util.ArrayList;

public interface FolderLoadCallback {
    void onFoldersLoaded(ArrayList<Folder> folders);
}
